/*
 * Holds typed references to the views of the activity_sign_in layout so callers can use them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree to bind directly. bind looks
 * up sixteen child views by ID in a fixed order. It calls the private constructor only when all of
 * them are found, so every public field of a returned binding is non-null. The first missing view
 * stops the lookup and raises a NullPointerException naming that view's resource.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * same views; the root is reachable only through getRoot, as ViewBinding requires.
 */
public final class ActivitySignInBinding implements ViewBinding {
    /**
     * Top of the bound tree; bind casts the view it receives to RelativeLayout, so the layout's
     * root must be that class or a subclass.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout banner;

    @NonNull
    public final Button button1;

    @NonNull
    public final TextView callUs;

    @NonNull
    public final LinearLayout callUsLayout;

    /**
     * Declared as a plain EditText, while password below is a TextInputEditText; bind assigns each
     * lookup result to its field's type, so a view of an unrelated class under that ID fails with
     * ClassCastException.
     */
    @NonNull
    public final EditText email;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final Button newAccount;

    @NonNull
    public final TextView otpLogin;

    @NonNull
    public final RelativeLayout otpLoginLayout;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A Google Play services SignInButton; the view with ID sign_in_button must be that class for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final SignInButton signInButton;

    @NonNull
    public final TextView signUp;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout textViewLayout;

    @NonNull
    public final TextView tvHeaderTitleText;

    /**
     * Private, so instances come only from bind after every lookup has returned non-null; the
     * constructor stores the references without checking them.
     */
    private ActivitySignInBinding(@NonNull final RelativeLayout rootView, @NonNull final ConstraintLayout banner,
                                  @NonNull final Button button1, @NonNull final TextView callUs,
                                  @NonNull final LinearLayout callUsLayout, @NonNull final EditText email,
                                  @NonNull final ImageView imageView2, @NonNull final Button newAccount,
                                  @NonNull final TextView otpLogin,
                                  @NonNull final RelativeLayout otpLoginLayout, @NonNull final TextInputEditText password,
                                  @NonNull final ProgressBar progressBar, @NonNull final SignInButton signInButton,
                                  @NonNull final TextView signUp, @NonNull final TextView textView,
                                  @NonNull final LinearLayout textViewLayout, @NonNull final TextView tvHeaderTitleText) {
        this.rootView = rootView;
        this.banner = banner;
        this.button1 = button1;
        this.callUs = callUs;
        this.callUsLayout = callUsLayout;
        this.email = email;
        this.imageView2 = imageView2;
        this.newAccount = newAccount;
        this.otpLogin = otpLogin;
        this.otpLoginLayout = otpLoginLayout;
        this.password = password;
        this.progressBar = progressBar;
        this.signInButton = signInButton;
        this.signUp = signUp;
        this.textView = textView;
        this.textViewLayout = textViewLayout;
        this.tvHeaderTitleText = tvHeaderTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root gets no layout parameters from a
     * container and is left detached.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
                                                final boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent; a non-null parent still supplies layout parameters for that root.
        final View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
        // Attachment is done here by hand; passing true requires a non-null parent, since addView
        // is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated tree, not only one from inflate, provided its root is a
     * RelativeLayout and it contains all sixteen required IDs.
     */
    @NonNull
    public static ActivitySignInBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a check fails it still holds the ID of the view
        // that was not found.
        int id;
        // The nested ifs run in field order and the first null ends the chain; control then leaves
        // this block and reaches the error code below. Views after the first missing one are never
        // searched, so one call reports at most one missing ID.
        missingId:
        {
            // findViewById checks rootView itself and then its descendants, returning null when no
            // view carries the ID.
            id = R.id.banner;
            final ConstraintLayout banner = rootView.findViewById(R.id.banner);
            if (banner != null) {
                id = R.id.button1;
                final Button button1 = rootView.findViewById(R.id.button1);
                if (button1 != null) {
                    id = R.id.call_us;
                    final TextView callUs = rootView.findViewById(R.id.call_us);
                    if (callUs != null) {
                        id = R.id.callUsLayout;
                        final LinearLayout callUsLayout = rootView.findViewById(R.id.callUsLayout);
                        if (callUsLayout != null) {
                            id = R.id.email;
                            final EditText email = rootView.findViewById(R.id.email);
                            if (email != null) {
                                id = R.id.imageView2;
                                final ImageView imageView2 = rootView.findViewById(R.id.imageView2);
                                if (imageView2 != null) {
                                    id = R.id.newAccount;
                                    final Button newAccount = rootView.findViewById(R.id.newAccount);
                                    if (newAccount != null) {
                                        id = R.id.otp_login;
                                        final TextView otpLogin = rootView.findViewById(R.id.otp_login);
                                        if (otpLogin != null) {
                                            id = R.id.otp_login_layout;
                                            final RelativeLayout otpLoginLayout = rootView.findViewById(R.id.otp_login_layout);
                                            if (otpLoginLayout != null) {
                                                id = R.id.password;
                                                final TextInputEditText password = rootView.findViewById(R.id.password);
                                                if (password != null) {
                                                    id = R.id.progressBar;
                                                    final ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
                                                    if (progressBar != null) {
                                                        id = R.id.sign_in_button;
                                                        final SignInButton signInButton = rootView.findViewById(R.id.sign_in_button);
                                                        if (signInButton != null) {
                                                            id = R.id.sign_up;
                                                            final TextView signUp = rootView.findViewById(R.id.sign_up);
                                                            if (signUp != null) {
                                                                id = R.id.textView;
                                                                final TextView textView = rootView.findViewById(R.id.textView);
                                                                if (textView != null) {
                                                                    id = R.id.textViewLayout;
                                                                    final LinearLayout textViewLayout = rootView.findViewById(R.id.textViewLayout);
                                                                    if (textViewLayout != null) {
                                                                        id = R.id.tv_header_title_text;
                                                                        final TextView tvHeaderTitleText = rootView.findViewById(R.id.tv_header_title_text);
                                                                        if (tvHeaderTitleText != null) {
                                                                            // Reached only when all sixteen lookups succeeded;
                                                                            // the cast of rootView is separate from those
                                                                            // checks, so a wrong root type throws
                                                                            // ClassCastException rather than the missing-view
                                                                            // error.
                                                                            return new ActivitySignInBinding((RelativeLayout) rootView, banner, button1, callUs,
                                                                                    callUsLayout, email, imageView2, newAccount, otpLogin,
                                                                                    otpLoginLayout, password, progressBar, signInButton, signUp,
                                                                                    textView, textViewLayout, tvHeaderTitleText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full name in the form package:type/entry;
        // for example, a missing button1 yields a message ending in :id/button1.
        final String missingId = rootView.getResources()
                .getResourceName(id);
        // Failing at bind time surfaces a layout mismatch immediately instead of as a later null
        // dereference through one of the public fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
