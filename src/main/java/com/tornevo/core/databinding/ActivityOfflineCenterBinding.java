/*
 * Binds the toolbar, the no-data layout and the RecyclerView of the activity_offline_center layout
 * to typed final fields under a LinearLayout root. inflate inflates the layout, attaches it to
 * parent if asked, and hands the root to bind. bind checks the three ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

public final class ActivityOfflineCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final LinearLayout offlineCenterNoDataLayout;

  @NonNull
  public final RecyclerView offlineCenterRecycler;

  private ActivityOfflineCenterBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar mainToolbar, @NonNull LinearLayout offlineCenterNoDataLayout,
      @NonNull RecyclerView offlineCenterRecycler) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.offlineCenterNoDataLayout = offlineCenterNoDataLayout;
    this.offlineCenterRecycler = offlineCenterRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is returned. Adding it to parent
    // happens only in the branch below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_offline_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // id changes before each lookup. With main_toolbar and offlineCenterNoDataLayout present but
    // offlineCenterRecycler absent, the break leaves R.id.offlineCenterRecycler in id for the
    // error.
    missingId: {
      id = R.id.main_toolbar;
      // main_toolbar must be an androidx.appcompat Toolbar; any other view class with that id
      // throws ClassCastException at this assignment.
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.offlineCenterNoDataLayout;
      LinearLayout offlineCenterNoDataLayout = rootView.findViewById(id);
      if (offlineCenterNoDataLayout == null) {
        break missingId;
      }

      id = R.id.offlineCenterRecycler;
      RecyclerView offlineCenterRecycler = rootView.findViewById(id);
      if (offlineCenterRecycler == null) {
        break missingId;
      }

      // The root is cast only after all three views are found. The instance holds references to
      // those same views.
      return new ActivityOfflineCenterBinding((LinearLayout) rootView, mainToolbar,
          offlineCenterNoDataLayout, offlineCenterRecycler);
    }
    // Reports the missing view by resource name rather than by integer id, so the message reads as
    // id/offlineCenterRecycler instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
