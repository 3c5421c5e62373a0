/*
 * Binds a card layout with a thumbnail, a title and a button to typed fields. inflate builds the
 * tree from R.layout.horizontal_home_free_courses_item and passes it to bind. bind treats the root
 * itself as the CardView main, finds the three child views by id, and either builds the binding or
 * throws naming the first missing id.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

public final class HorizontalHomeFreeCoursesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView object as rootView, since bind assigns both from the root, so getRoot() and
   * main are interchangeable.
   */
  @NonNull
  public final CardView main;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button viewButton;

  private HorizontalHomeFreeCoursesItemBinding(@NonNull CardView rootView, @NonNull CardView main,
      @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull Button viewButton) {
    this.rootView = rootView;
    this.main = main;
    this.thumbnail = thumbnail;
    this.title = title;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalHomeFreeCoursesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalHomeFreeCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself; the parent only supplies layout
    // params, and addView attaches the card when asked.
    View root = inflater.inflate(R.layout.horizontal_home_free_courses_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalHomeFreeCoursesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Casting first means a root that is not a CardView fails with ClassCastException before any
      // id lookup; main needs no lookup because it is the root.
      CardView main = (CardView) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewButton;
      Button viewButton = rootView.findViewById(id);
      if (viewButton == null) {
        break missingId;
      }

      return new HorizontalHomeFreeCoursesItemBinding((CardView) rootView, main, thumbnail, title,
          viewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
