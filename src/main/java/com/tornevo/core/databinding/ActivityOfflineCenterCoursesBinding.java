/*
 * Binds the activity_offline_center_courses layout to six typed final fields under a
 * RelativeLayout root: a toolbar, a heading, a no-data layout, a RecyclerView, a FrameLayout and a
 * main LinearLayout. bind resolves each id in order and records the id it is checking, so a
 * failure can name it. It builds the instance only when all six views are found. inflate inflates
 * the layout, attaches it to parent if asked, and ends in the same bind.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

public final class ActivityOfflineCenterCoursesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a RelativeLayout, because bind casts the root to that type
   * before building the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView offlineCenterCoursesHeading;

  @NonNull
  public final LinearLayout offlineCenterCoursesNoDataLayout;

  @NonNull
  public final RecyclerView offlineCenterCoursesRecycler;

  @NonNull
  public final FrameLayout offlineCenterFragmentLayout;

  @NonNull
  public final LinearLayout offlineCenterMainLayout;

  /**
   * Private and used only by bind. It stores each found view unchanged and checks nothing itself.
   */
  private ActivityOfflineCenterCoursesBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar mainToolbar, @NonNull TextView offlineCenterCoursesHeading,
      @NonNull LinearLayout offlineCenterCoursesNoDataLayout,
      @NonNull RecyclerView offlineCenterCoursesRecycler,
      @NonNull FrameLayout offlineCenterFragmentLayout,
      @NonNull LinearLayout offlineCenterMainLayout) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.offlineCenterCoursesHeading = offlineCenterCoursesHeading;
    this.offlineCenterCoursesNoDataLayout = offlineCenterCoursesNoDataLayout;
    this.offlineCenterCoursesRecycler = offlineCenterCoursesRecycler;
    this.offlineCenterFragmentLayout = offlineCenterFragmentLayout;
    this.offlineCenterMainLayout = offlineCenterMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineCenterCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineCenterCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached by the inflater. A true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_offline_center_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineCenterCoursesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // A failed lookup breaks out of the block with id still set to that view's id. The throw after
    // the block then names it; for example, with only offlineCenterMainLayout absent, the last id
    // in the sequence is reported.
    missingId: {
      // ActivityOfflineCenterBinding also uses R.id.main_toolbar. The lookup is limited to this
      // rootView's subtree, so only a toolbar inside this tree can match.
      id = R.id.main_toolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.offlineCenterCoursesHeading;
      TextView offlineCenterCoursesHeading = rootView.findViewById(id);
      if (offlineCenterCoursesHeading == null) {
        break missingId;
      }

      id = R.id.offlineCenterCoursesNoDataLayout;
      LinearLayout offlineCenterCoursesNoDataLayout = rootView.findViewById(id);
      if (offlineCenterCoursesNoDataLayout == null) {
        break missingId;
      }

      id = R.id.offlineCenterCoursesRecycler;
      RecyclerView offlineCenterCoursesRecycler = rootView.findViewById(id);
      if (offlineCenterCoursesRecycler == null) {
        break missingId;
      }

      // Must be a FrameLayout; another view class with this id throws ClassCastException at this
      // assignment instead of the missing-view error.
      id = R.id.offlineCenterFragmentLayout;
      FrameLayout offlineCenterFragmentLayout = rootView.findViewById(id);
      if (offlineCenterFragmentLayout == null) {
        break missingId;
      }

      id = R.id.offlineCenterMainLayout;
      LinearLayout offlineCenterMainLayout = rootView.findViewById(id);
      if (offlineCenterMainLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a RelativeLayout fails at
      // this cast even though every id was found.
      return new ActivityOfflineCenterCoursesBinding((RelativeLayout) rootView, mainToolbar,
          offlineCenterCoursesHeading, offlineCenterCoursesNoDataLayout,
          offlineCenterCoursesRecycler, offlineCenterFragmentLayout, offlineCenterMainLayout);
    }
    // Gives the message a readable resource name, such as one ending in
    // id/offlineCenterFragmentLayout, in place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
