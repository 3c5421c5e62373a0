/*
 * Binds R.layout.offline_center_course_item to typed fields: a LinearLayout root whose descendants
 * include a CardView, name, thumbnail, logo and live images, five feature lines, EMI text, share
 * controls and action texts. inflate builds the tree and calls bind. bind looks up all seventeen
 * ids under the root, reports the first one absent, and otherwise hands them with the root to the
 * private constructor. No view property is set here; callers fill and wire the views.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

/**
 * Instances come only from bind, so each of the seventeen public view fields refers to a view that
 * bind found.
 */
public final class OfflineCenterCourseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite the Button name, as is offlineCenterCourseViewDetails; the layout
   * element with this id must be a TextView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView offlineCenterCourseButton;

  @NonNull
  public final CardView offlineCenterCourseCard;

  @NonNull
  public final TextView offlineCenterCourseEMI;

  @NonNull
  public final ImageView offlineCenterCourseExamLogo;

  /**
   * The five feature TextViews are separate fields with ids offlineCenterCourseFeature1 to
   * offlineCenterCourseFeature5; all five are required, so a layout with fewer fails in bind.
   */
  @NonNull
  public final TextView offlineCenterCourseFeature1;

  @NonNull
  public final TextView offlineCenterCourseFeature2;

  @NonNull
  public final TextView offlineCenterCourseFeature3;

  @NonNull
  public final TextView offlineCenterCourseFeature4;

  @NonNull
  public final TextView offlineCenterCourseFeature5;

  /**
   * offlineCenterCourseLive and offlineCenterCourseLiveTag are two distinct ImageViews with their
   * own ids, both required.
   */
  @NonNull
  public final ImageView offlineCenterCourseLive;

  @NonNull
  public final ImageView offlineCenterCourseLiveTag;

  @NonNull
  public final TextView offlineCenterCourseName;

  /**
   * An ImageButton beside a LinearLayout and a TextView with the ShareLayout and ShareText
   * suffixes; each of the three is looked up and required on its own.
   */
  @NonNull
  public final ImageButton offlineCenterCourseShare;

  @NonNull
  public final LinearLayout offlineCenterCourseShareLayout;

  @NonNull
  public final TextView offlineCenterCourseShareText;

  @NonNull
  public final ImageView offlineCenterCourseThumbnail;

  @NonNull
  public final TextView offlineCenterCourseViewDetails;

  /**
   * Assigns each argument to the field of the same name. Many parameters share the TextView or
   * ImageView type, so a swap in bind's final call would compile silently; that argument order
   * must match this parameter list.
   */
  private OfflineCenterCourseItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView offlineCenterCourseButton, @NonNull CardView offlineCenterCourseCard,
      @NonNull TextView offlineCenterCourseEMI, @NonNull ImageView offlineCenterCourseExamLogo,
      @NonNull TextView offlineCenterCourseFeature1, @NonNull TextView offlineCenterCourseFeature2,
      @NonNull TextView offlineCenterCourseFeature3, @NonNull TextView offlineCenterCourseFeature4,
      @NonNull TextView offlineCenterCourseFeature5, @NonNull ImageView offlineCenterCourseLive,
      @NonNull ImageView offlineCenterCourseLiveTag, @NonNull TextView offlineCenterCourseName,
      @NonNull ImageButton offlineCenterCourseShare,
      @NonNull LinearLayout offlineCenterCourseShareLayout,
      @NonNull TextView offlineCenterCourseShareText,
      @NonNull ImageView offlineCenterCourseThumbnail,
      @NonNull TextView offlineCenterCourseViewDetails) {
    this.rootView = rootView;
    this.offlineCenterCourseButton = offlineCenterCourseButton;
    this.offlineCenterCourseCard = offlineCenterCourseCard;
    this.offlineCenterCourseEMI = offlineCenterCourseEMI;
    this.offlineCenterCourseExamLogo = offlineCenterCourseExamLogo;
    this.offlineCenterCourseFeature1 = offlineCenterCourseFeature1;
    this.offlineCenterCourseFeature2 = offlineCenterCourseFeature2;
    this.offlineCenterCourseFeature3 = offlineCenterCourseFeature3;
    this.offlineCenterCourseFeature4 = offlineCenterCourseFeature4;
    this.offlineCenterCourseFeature5 = offlineCenterCourseFeature5;
    this.offlineCenterCourseLive = offlineCenterCourseLive;
    this.offlineCenterCourseLiveTag = offlineCenterCourseLiveTag;
    this.offlineCenterCourseName = offlineCenterCourseName;
    this.offlineCenterCourseShare = offlineCenterCourseShare;
    this.offlineCenterCourseShareLayout = offlineCenterCourseShareLayout;
    this.offlineCenterCourseShareText = offlineCenterCourseShareText;
    this.offlineCenterCourseThumbnail = offlineCenterCourseThumbnail;
    this.offlineCenterCourseViewDetails = offlineCenterCourseViewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineCenterCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineCenterCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself, which bind needs;
    // the parent only yields layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.offline_center_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineCenterCourseItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of name. If both offlineCenterCourseEMI and
      // offlineCenterCourseName were missing, the message would name offlineCenterCourseEMI.
      id = R.id.offlineCenterCourseButton;
      TextView offlineCenterCourseButton = rootView.findViewById(id);
      if (offlineCenterCourseButton == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseCard;
      // The generic findViewById result is cast to the declared local type, so an id bound to a
      // view of another class throws ClassCastException instead of breaking out.
      CardView offlineCenterCourseCard = rootView.findViewById(id);
      if (offlineCenterCourseCard == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseEMI;
      TextView offlineCenterCourseEMI = rootView.findViewById(id);
      if (offlineCenterCourseEMI == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseExamLogo;
      ImageView offlineCenterCourseExamLogo = rootView.findViewById(id);
      if (offlineCenterCourseExamLogo == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseFeature1;
      TextView offlineCenterCourseFeature1 = rootView.findViewById(id);
      if (offlineCenterCourseFeature1 == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseFeature2;
      TextView offlineCenterCourseFeature2 = rootView.findViewById(id);
      if (offlineCenterCourseFeature2 == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseFeature3;
      TextView offlineCenterCourseFeature3 = rootView.findViewById(id);
      if (offlineCenterCourseFeature3 == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseFeature4;
      TextView offlineCenterCourseFeature4 = rootView.findViewById(id);
      if (offlineCenterCourseFeature4 == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseFeature5;
      TextView offlineCenterCourseFeature5 = rootView.findViewById(id);
      if (offlineCenterCourseFeature5 == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseLive;
      ImageView offlineCenterCourseLive = rootView.findViewById(id);
      if (offlineCenterCourseLive == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseLiveTag;
      ImageView offlineCenterCourseLiveTag = rootView.findViewById(id);
      if (offlineCenterCourseLiveTag == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseName;
      TextView offlineCenterCourseName = rootView.findViewById(id);
      if (offlineCenterCourseName == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseShare;
      ImageButton offlineCenterCourseShare = rootView.findViewById(id);
      if (offlineCenterCourseShare == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseShareLayout;
      LinearLayout offlineCenterCourseShareLayout = rootView.findViewById(id);
      if (offlineCenterCourseShareLayout == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseShareText;
      TextView offlineCenterCourseShareText = rootView.findViewById(id);
      if (offlineCenterCourseShareText == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseThumbnail;
      ImageView offlineCenterCourseThumbnail = rootView.findViewById(id);
      if (offlineCenterCourseThumbnail == null) {
        break missingId;
      }

      id = R.id.offlineCenterCourseViewDetails;
      TextView offlineCenterCourseViewDetails = rootView.findViewById(id);
      if (offlineCenterCourseViewDetails == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast here throws
      // ClassCastException if the root is not a LinearLayout.
      return new OfflineCenterCourseItemBinding((LinearLayout) rootView,
          offlineCenterCourseButton, offlineCenterCourseCard, offlineCenterCourseEMI,
          offlineCenterCourseExamLogo, offlineCenterCourseFeature1, offlineCenterCourseFeature2,
          offlineCenterCourseFeature3, offlineCenterCourseFeature4, offlineCenterCourseFeature5,
          offlineCenterCourseLive, offlineCenterCourseLiveTag, offlineCenterCourseName,
          offlineCenterCourseShare, offlineCenterCourseShareLayout, offlineCenterCourseShareText,
          offlineCenterCourseThumbnail, offlineCenterCourseViewDetails);
    }
    // After a break, id holds the first missing id, and getResourceName gives its
    // package:type/entry name, such as one ending in id/offlineCenterCourseShare when the share
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every returned binding free of null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
