/*
 * Binds the fragment_new_test_pdf_layout layout to typed fields for its nested scroll view, a
 * LinearLayout, a swipe-refresh layout and a RecyclerView. Both inflate methods inflate the layout
 * and forward the root to bind, and bind can also be called on a root inflated elsewhere. bind
 * checks the four children in turn. It either returns an instance with all fields set or throws,
 * naming the first absent ID.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

public final class FragmentNewTestPdfLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. bind casts the root to that type, so a layout whose
   * root is another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout noNetworkLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView testPdfList;

  private FragmentNewTestPdfLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView nestedScroll, @NonNull LinearLayout noNetworkLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView testPdfList) {
    this.rootView = rootView;
    this.nestedScroll = nestedScroll;
    this.noNetworkLayout = noNetworkLayout;
    this.swipeRefresh = swipeRefresh;
    this.testPdfList = testPdfList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTestPdfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTestPdfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root, not the parent.
    // Attaching, when asked for, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_test_pdf_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTestPdfLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if swipe_refresh is absent, the first two lookups succeed and the third breaks with
    // id set to the swipe_refresh ID. The lookup for test_pdf_list never runs.
    missingId: {
      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.no_network_layout;
      LinearLayout noNetworkLayout = rootView.findViewById(id);
      if (noNetworkLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.test_pdf_list;
      RecyclerView testPdfList = rootView.findViewById(id);
      if (testPdfList == null) {
        break missingId;
      }

      return new FragmentNewTestPdfLayoutBinding((RelativeLayout) rootView, nestedScroll,
          noNetworkLayout, swipeRefresh, testPdfList);
    }
    // Only the first missing view is reported. Later ones show up on a later bind, once that one
    // is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
