/*
 * Holds typed references to the views of the fragment_help layout, so callers can reach them
 * without repeated lookups. Callers get an instance from either inflate method, which inflates the
 * layout and passes its root to bind. They can also call bind directly on a root that was inflated
 * elsewhere. bind resolves each required child by ID and throws at the first one that is absent.
 * Otherwise it hands every reference to the private constructor, so each public field of a
 * returned instance is set and final.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ScrollView because bind casts
   * the inflated root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appTutorial;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Spinner issueSpinner;

  @NonNull
  public final EditText name;

  /**
   * Declared as the CircleImageView library type, so the assignment in bind throws
   * ClassCastException if the view with the new_image ID is of another class.
   */
  @NonNull
  public final CircleImageView newImage;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText problem;

  @NonNull
  public final LinearLayout submitIssue;

  @NonNull
  public final LinearLayout uploadImage;

  @NonNull
  public final LinearLayout whatsappSupport;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentHelpBinding(@NonNull ScrollView rootView, @NonNull TextView appTutorial,
      @NonNull EditText email, @NonNull ImageView image, @NonNull Spinner issueSpinner,
      @NonNull EditText name, @NonNull CircleImageView newImage, @NonNull EditText phone,
      @NonNull EditText problem, @NonNull LinearLayout submitIssue,
      @NonNull LinearLayout uploadImage, @NonNull LinearLayout whatsappSupport) {
    this.rootView = rootView;
    this.appTutorial = appTutorial;
    this.email = email;
    this.image = image;
    this.issueSpinner = issueSpinner;
    this.name = name;
    this.newImage = newImage;
    this.phone = phone;
    this.problem = problem;
    this.submitIssue = submitIssue;
    this.uploadImage = uploadImage;
    this.whatsappSupport = whatsappSupport;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step so that bind receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return, and id still holds the ID that was just
    // tried, so the code after the block can name it.
    missingId: {
      id = R.id.app_tutorial;
      TextView appTutorial = rootView.findViewById(id);
      if (appTutorial == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.issue_spinner;
      Spinner issueSpinner = rootView.findViewById(id);
      if (issueSpinner == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_image;
      CircleImageView newImage = rootView.findViewById(id);
      if (newImage == null) {
        break missingId;
      }

      // Example: if the layout has every view up to new_image but no phone, six lookups succeed,
      // this one returns null, and the exception names the phone ID.
      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.problem;
      EditText problem = rootView.findViewById(id);
      if (problem == null) {
        break missingId;
      }

      id = R.id.submit_issue;
      LinearLayout submitIssue = rootView.findViewById(id);
      if (submitIssue == null) {
        break missingId;
      }

      id = R.id.upload_image;
      LinearLayout uploadImage = rootView.findViewById(id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.whatsapp_support;
      LinearLayout whatsappSupport = rootView.findViewById(id);
      if (whatsappSupport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even though every
      // lookup above succeeded.
      return new FragmentHelpBinding((ScrollView) rootView, appTutorial, email, image, issueSpinner,
          name, newImage, phone, problem, submitIssue, uploadImage, whatsappSupport);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
