/*
 * Holds typed references to more_list_layout: a LinearLayout root with two text rows, more_courses
 * and more_current_affairs. inflate builds the tree and optionally adds it to a parent. bind
 * resolves both rows by id and throws NullPointerException naming the first one missing, so a
 * returned binding never carries a null row.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

/**
 * Typed references for more_list_layout, the drawer rows included in activity_main.
 */
public final class MoreListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreCourses;

  @NonNull
  public final TextView moreCurrentAffairs;

  private MoreListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView moreCourses,
      @NonNull TextView moreCurrentAffairs) {
    this.rootView = rootView;
    this.moreCourses = moreCourses;
    this.moreCurrentAffairs = moreCurrentAffairs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is left to the addView below, so bind
    // receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.more_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If more_courses is missing, the lookup of more_current_affairs never runs and more_courses
    // is the name reported.
    missingId: {
      id = R.id.more_courses;
      TextView moreCourses = rootView.findViewById(id);
      if (moreCourses == null) {
        break missingId;
      }

      id = R.id.more_current_affairs;
      TextView moreCurrentAffairs = rootView.findViewById(id);
      if (moreCurrentAffairs == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new MoreListLayoutBinding((LinearLayout) rootView, moreCourses, moreCurrentAffairs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
