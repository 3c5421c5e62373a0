/*
 * Holds typed references to the nineteen child views of fragment_new_test_title_layout. Among them
 * are text views, image views, an image button, several layouts, a nested scroll view, a
 * swipe-refresh layout and a RecyclerView. The inflate overloads inflate the layout and pass its
 * root to bind, which can also be called directly on an existing root. bind checks each ID in the
 * order written and throws, naming the first absent one. Otherwise it builds an instance whose
 * public final fields are all non-null.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

public final class FragmentNewTestTitleLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its RelativeLayout type matches the cast applied to the root in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buyNow;

  /**
   * feature1 to feature3 are bound from the IDs feature_1 to feature_3. The field names drop the
   * underscore, so search the layout by the ID form.
   */
  @NonNull
  public final TextView feature1;

  @NonNull
  public final TextView feature2;

  @NonNull
  public final TextView feature3;

  @NonNull
  public final LinearLayout mockTestLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageView noDataImage;

  /**
   * noDataLayout is a RelativeLayout and noNetworkLayout is a LinearLayout. If a tag's class
   * changes in the layout, the field type must change with it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final LinearLayout noNetworkLayout;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final TextView price;

  /**
   * share is an ImageButton, separate from shareLayout and shareTv, which are bound from their own
   * IDs.
   */
  @NonNull
  public final ImageButton share;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView testTitleList;

  /**
   * Takes the root plus nineteen views in the same order bind collects them. Any reorder here must
   * be matched in the call at the end of bind, because several neighbours share a type and a swap
   * would still compile.
   */
  private FragmentNewTestTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buyNow, @NonNull TextView feature1, @NonNull TextView feature2,
      @NonNull TextView feature3, @NonNull LinearLayout mockTestLayout, @NonNull TextView name,
      @NonNull NestedScrollView nestedScroll, @NonNull ImageView noDataImage,
      @NonNull RelativeLayout noDataLayout, @NonNull TextView noDataText,
      @NonNull LinearLayout noNetworkLayout, @NonNull TextView offerPrice,
      @NonNull ImageView packageImage, @NonNull TextView price, @NonNull ImageButton share,
      @NonNull LinearLayout shareLayout, @NonNull TextView shareTv,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView testTitleList) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.mockTestLayout = mockTestLayout;
    this.name = name;
    this.nestedScroll = nestedScroll;
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
    this.noNetworkLayout = noNetworkLayout;
    this.offerPrice = offerPrice;
    this.packageImage = packageImage;
    this.price = price;
    this.share = share;
    this.shareLayout = shareLayout;
    this.shareTv = shareTv;
    this.swipeRefresh = swipeRefresh;
    this.testTitleList = testTitleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTestTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTestTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is deferred so that the inflater
    // returns the layout root, which is what bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_new_test_title_layout, parent, false);
    // addView is called on parent directly, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTestTitleLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the constructor call and leaves id equal to the ID
    // that failed, which the lines after the block turn into a message.
    missingId: {
      id = R.id.buy_now;
      LinearLayout buyNow = rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.feature_1;
      TextView feature1 = rootView.findViewById(id);
      if (feature1 == null) {
        break missingId;
      }

      id = R.id.feature_2;
      TextView feature2 = rootView.findViewById(id);
      if (feature2 == null) {
        break missingId;
      }

      id = R.id.feature_3;
      TextView feature3 = rootView.findViewById(id);
      if (feature3 == null) {
        break missingId;
      }

      id = R.id.mock_test_layout;
      LinearLayout mockTestLayout = rootView.findViewById(id);
      if (mockTestLayout == null) {
        break missingId;
      }

      // R.id.name is also used by fragment_help's binding. The lookup only searches this rootView
      // and its descendants, so it finds the view inside this layout.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = rootView.findViewById(id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      RelativeLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      LinearLayout noNetworkLayout = rootView.findViewById(id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextView offerPrice = rootView.findViewById(id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.package_image;
      ImageView packageImage = rootView.findViewById(id);
      if (packageImage == null) {
        break missingId;
      }

      // Example: if only price is missing, thirteen lookups succeed and this one returns null. The
      // exception names the price ID, and share and the views after it are not looked up.
      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.share;
      ImageButton share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.test_title_list;
      RecyclerView testTitleList = rootView.findViewById(id);
      if (testTitleList == null) {
        break missingId;
      }

      // Argument order must match the constructor's. feature1 to feature3 are all TextView, so
      // transposing them here would compile and bind the wrong views.
      return new FragmentNewTestTitleLayoutBinding((RelativeLayout) rootView, buyNow, feature1,
          feature2, feature3, mockTestLayout, name, nestedScroll, noDataImage, noDataLayout,
          noDataText, noNetworkLayout, offerPrice, packageImage, price, share, shareLayout, shareTv,
          swipeRefresh, testTitleList);
    }
    // The NullPointerException message carries the full resource name from getResourceName, so it
    // points at the layout ID rather than at a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
