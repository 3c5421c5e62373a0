/*
 * Binds R.layout.offline_center_item to typed fields: a LinearLayout root with a logo ImageView, a
 * CardView and a name TextView among its descendants. inflate builds the tree and calls bind. bind
 * looks up the three ids in the order logo, offlineCenterCard, offlineCenterName, and either
 * returns a binding holding all of them or throws naming the first one missing.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

public final class OfflineCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CardView offlineCenterCard;

  @NonNull
  public final TextView offlineCenterName;

  private OfflineCenterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull CardView offlineCenterCard, @NonNull TextView offlineCenterName) {
    this.rootView = rootView;
    this.logo = logo;
    this.offlineCenterCard = offlineCenterCard;
    this.offlineCenterName = offlineCenterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the root that bind expects; the parent only
    // shapes its layout params until addView attaches it.
    View root = inflater.inflate(R.layout.offline_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineCenterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.offlineCenterCard;
      CardView offlineCenterCard = rootView.findViewById(id);
      if (offlineCenterCard == null) {
        break missingId;
      }

      id = R.id.offlineCenterName;
      TextView offlineCenterName = rootView.findViewById(id);
      if (offlineCenterName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups, so a root of another type
      // throws ClassCastException even when every id is present.
      return new OfflineCenterItemBinding((LinearLayout) rootView, logo, offlineCenterCard,
          offlineCenterName);
    }
    // id holds whichever of the three lookups failed, for example offlineCenterName when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
