/*
 * Binds the views of the activity_new_test_title layout to typed final fields under a LinearLayout
 * root. bind looks up each required id, wraps the view with id toolbar in a ToolbarLayoutBinding,
 * and throws a NullPointerException naming the first id it cannot find. Both inflate overloads end
 * by calling bind, so every path runs the same checks.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNewTestTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager tabViewPager;

  @NonNull
  public final TextView testSeriesHeading;

  /**
   * Holds a nested binding for the view with id toolbar, not the view itself. The toolbar's
   * contents are reached through this object.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private ActivityNewTestTitleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView noDataImage,
      @NonNull RelativeLayout noDataLayout, @NonNull TextView noDataText,
      @NonNull TabLayout tabLayout, @NonNull ViewPager tabViewPager,
      @NonNull TextView testSeriesHeading, @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
    this.tabLayout = tabLayout;
    this.tabViewPager = tabViewPager;
    this.testSeriesHeading = testSeriesHeading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTestTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTestTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout params, but never attaches there, so the
    // returned view is the layout root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_new_test_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTestTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Lookups run from fragment_container to toolbar. id is set before each one, so a break
    // reports the first absent view; with both tab_layout and toolbar missing, only tab_layout is
    // named.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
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

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view_pager;
      ViewPager tabViewPager = rootView.findViewById(id);
      if (tabViewPager == null) {
        break missingId;
      }

      id = R.id.test_series_heading;
      TextView testSeriesHeading = rootView.findViewById(id);
      if (testSeriesHeading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View; only the nested ToolbarLayoutBinding made from it is stored, and it
      // is created only after this null check passes.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The LinearLayout cast comes only after all eight lookups succeed. A root of another type
      // that holds every id therefore fails here with a ClassCastException, not the missing-view
      // error.
      return new ActivityNewTestTitleBinding((LinearLayout) rootView, fragmentContainer,
          noDataImage, noDataLayout, noDataText, tabLayout, tabViewPager, testSeriesHeading,
          binding_toolbar);
    }
    // Turns the numeric id into its resource name for the message. A missing tab_view_pager, for
    // example, is reported by a name ending in id/tab_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
