/*
 * Binds the fragment_general_2 layout, whose root is a SwipeRefreshLayout, to typed fields for its
 * text views, one EditText, a ConstraintLayout and a Button. inflate creates the tree detached,
 * adds it to a parent on request, and hands it to bind. bind finds eleven child views by ID in a
 * fixed order, takes the refresh layout from the root itself, and calls the private constructor
 * only when all lookups succeed. The first missing view ends binding with a NullPointerException
 * naming its resource.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

/**
 * rootView and generalRefresh are the same SwipeRefreshLayout, so getRoot and that field return
 * one object.
 */
public final class FragmentGeneral2Binding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final TextView generalEmail;

    @NonNull
    public final TextView generalEmailId;

    @NonNull
    public final ConstraintLayout generalLayout;

    @NonNull
    public final TextView generalMob;

    @NonNull
    public final TextView generalMobileNo;

    /**
     * The one editable view in this binding; the view with ID general_name must be an EditText or
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final EditText generalName;

    @NonNull
    public final TextView generalNameText;

    @NonNull
    public final TextView generalNoInternet;

    /**
     * Not looked up by ID: bind assigns the root itself here.
     */
    @NonNull
    public final SwipeRefreshLayout generalRefresh;

    @NonNull
    public final Button generalSave;

    @NonNull
    public final TextView generalUser;

    @NonNull
    public final TextView generalUserName;

    /**
     * Private, so instances come only from bind; the root arrives twice, as rootView and as
     * generalRefresh.
     */
    private FragmentGeneral2Binding(@NonNull final SwipeRefreshLayout rootView, @NonNull final TextView generalEmail,
                                    @NonNull final TextView generalEmailId,
                                    @NonNull final ConstraintLayout generalLayout, @NonNull final TextView generalMob,
                                    @NonNull final TextView generalMobileNo, @NonNull final EditText generalName,
                                    @NonNull final TextView generalNameText, @NonNull final TextView generalNoInternet,
                                    @NonNull final SwipeRefreshLayout generalRefresh, @NonNull final Button generalSave,
                                    @NonNull final TextView generalUser, @NonNull final TextView generalUserName) {
        this.rootView = rootView;
        this.generalEmail = generalEmail;
        this.generalEmailId = generalEmailId;
        this.generalLayout = generalLayout;
        this.generalMob = generalMob;
        this.generalMobileNo = generalMobileNo;
        this.generalName = generalName;
        this.generalNameText = generalNameText;
        this.generalNoInternet = generalNoInternet;
        this.generalRefresh = generalRefresh;
        this.generalSave = generalSave;
        this.generalUser = generalUser;
        this.generalUserName = generalUserName;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGeneral2Binding inflate(@NonNull final LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is left detached with no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGeneral2Binding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the returned view is the SwipeRefreshLayout root; a non-null
        // parent only supplies layout parameters here.
        final View root = inflater.inflate(R.layout.fragment_general_2, parent, false);
        // When true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGeneral2Binding bind(@NonNull View rootView) {
        // Set before each lookup so a failed check leaves the ID of the missing view behind for
        // the error message.
        int id;
        // The first null result ends the nested chain and control reaches the code after this
        // block; later views are never searched, so at most one missing ID is reported per call.
        missingId:
        {
            id = R.id.general_email;
            final TextView generalEmail = rootView.findViewById(R.id.general_email);
            if (generalEmail != null) {
                id = R.id.general_email_id;
                final TextView generalEmailId = rootView.findViewById(R.id.general_email_id);
                if (generalEmailId != null) {
                    id = R.id.general_layout;
                    final ConstraintLayout generalLayout = rootView.findViewById(R.id.general_layout);
                    if (generalLayout != null) {
                        id = R.id.general_mob;
                        final TextView generalMob = rootView.findViewById(R.id.general_mob);
                        if (generalMob != null) {
                            id = R.id.general_mobile_no;
                            final TextView generalMobileNo = rootView.findViewById(R.id.general_mobile_no);
                            if (generalMobileNo != null) {
                                id = R.id.general_name;
                                final EditText generalName = rootView.findViewById(R.id.general_name);
                                if (generalName != null) {
                                    id = R.id.general_name_text;
                                    final TextView generalNameText = rootView.findViewById(R.id.general_name_text);
                                    if (generalNameText != null) {
                                        id = R.id.general_no_internet;
                                        final TextView generalNoInternet = rootView.findViewById(R.id.general_no_internet);
                                        if (generalNoInternet != null) {
                                            // The root cast sits between the eighth and ninth
                                            // lookups: a root that is not a SwipeRefreshLayout
                                            // throws ClassCastException here, after
                                            // general_no_internet is found, and general_save and
                                            // the rest are never searched.
                                            final SwipeRefreshLayout generalRefresh = (SwipeRefreshLayout) rootView;
                                            id = R.id.general_save;
                                            final Button generalSave = rootView.findViewById(R.id.general_save);
                                            if (generalSave != null) {
                                                id = R.id.general_user;
                                                final TextView generalUser = rootView.findViewById(R.id.general_user);
                                                if (generalUser != null) {
                                                    id = R.id.general_user_name;
                                                    final TextView generalUserName = rootView.findViewById(R.id.general_user_name);
                                                    if (generalUserName != null) {
                                                        // Reached only when all eleven lookups succeed;
                                                        // generalRefresh fills both the root and its own
                                                        // field.
                                                        return new FragmentGeneral2Binding(generalRefresh, generalEmail, generalEmailId, generalLayout,
                                                                generalMob, generalMobileNo, generalName, generalNameText,
                                                                generalNoInternet, generalRefresh, generalSave, generalUser,
                                                                generalUserName);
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
        // getResourceName resolves the numeric ID to its package:type/entry name; for example, a
        // missing general_save gives a message ending in :id/general_save.
        final String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
