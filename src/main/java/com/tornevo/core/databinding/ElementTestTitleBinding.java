/*
 * Binds the element_test_title layout, whose root is a CardView, to typed fields for its text,
 * image and container views. inflate builds the tree detached, attaches it to a parent on request,
 * and passes it to bind, which also accepts a tree inflated elsewhere. bind looks up eighteen
 * child views by ID in a fixed order, takes the card from the root itself without a lookup, and
 * constructs the binding only when every lookup succeeds. The first missing view aborts binding
 * with a NullPointerException naming its resource, and the root ends up stored twice, as rootView
 * and as mainCard.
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

/**
 * rootView and mainCard refer to the same CardView, so getRoot and the mainCard field return one
 * object.
 */
public final class ElementTestTitleBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout attempt;

    @NonNull
    public final TextView attemptText;

    @NonNull
    public final TextView attmepts;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView lock;

    /**
     * Not found by ID: bind assigns the root view itself, so this is the card returned by getRoot.
     */
    @NonNull
    public final CardView mainCard;

    @NonNull
    public final TextView marks;

    @NonNull
    public final TextView minutes;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView questions;

    @NonNull
    public final LinearLayout reattempt;

    @NonNull
    public final LinearLayout report;

    @NonNull
    public final LinearLayout solution;

    /**
     * Typed as plain View, so a view of any class with ID space satisfies bind.
     */
    @NonNull
    public final View space;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView testStatus;

    @NonNull
    public final LinearLayout upcomingLayout;

    @NonNull
    public final TextView upcomingText;

    @NonNull
    public final LinearLayout viewPdf;

    /**
     * Private, so instances come only from bind; it receives the root twice, first as rootView and
     * again as mainCard.
     */
    private ElementTestTitleBinding(@NonNull final CardView rootView, @NonNull final LinearLayout attempt,
                                    @NonNull final TextView attemptText, @NonNull final TextView attmepts,
                                    @NonNull final ImageView image, @NonNull final ImageView lock,
                                    @NonNull final CardView mainCard, @NonNull final TextView marks,
                                    @NonNull final TextView minutes, @NonNull final TextView name,
                                    @NonNull final TextView questions, @NonNull final LinearLayout reattempt,
                                    @NonNull final LinearLayout report, @NonNull final LinearLayout solution,
                                    @NonNull final View space, @NonNull final TextView subtitle,
                                    @NonNull final TextView testStatus, @NonNull final LinearLayout upcomingLayout,
                                    @NonNull final TextView upcomingText, @NonNull final LinearLayout viewPdf) {
        this.rootView = rootView;
        this.attempt = attempt;
        this.attemptText = attemptText;
        this.attmepts = attmepts;
        this.image = image;
        this.lock = lock;
        this.mainCard = mainCard;
        this.marks = marks;
        this.minutes = minutes;
        this.name = name;
        this.questions = questions;
        this.reattempt = reattempt;
        this.report = report;
        this.solution = solution;
        this.space = space;
        this.subtitle = subtitle;
        this.testStatus = testStatus;
        this.upcomingLayout = upcomingLayout;
        this.upcomingText = upcomingText;
        this.viewPdf = viewPdf;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementTestTitleBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the card is returned detached and without layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementTestTitleBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the returned view is the CardView root itself; a non-null
        // parent only supplies layout parameters at this step.
        final View root = inflater.inflate(R.layout.element_test_title, parent, false);
        // When true, parent must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same checks run whether or not the view was attached.
        return bind(root);
    }

    /**
     * Usable on any already inflated tree whose root is a CardView and which contains all eighteen
     * required IDs.
     */
    @NonNull
    public static ElementTestTitleBinding bind(@NonNull View rootView) {
        // Set before each lookup so that when a check fails it still holds the ID of the view that
        // was not found.
        int id;
        // The nested ifs follow field order and the first null ends the chain, sending control
        // past this block to the error code; later views are never searched, so a call reports one
        // missing ID at most.
        missingId:
        {
            // findViewById checks rootView itself and then its descendants, returning null when
            // none has the ID.
            id = R.id.attempt;
            final LinearLayout attempt = rootView.findViewById(R.id.attempt);
            if (attempt != null) {
                id = R.id.attempt_text;
                final TextView attemptText = rootView.findViewById(R.id.attempt_text);
                if (attemptText != null) {
                    id = R.id.attmepts;
                    final TextView attmepts = rootView.findViewById(R.id.attmepts);
                    if (attmepts != null) {
                        id = R.id.image;
                        final ImageView image = rootView.findViewById(R.id.image);
                        if (image != null) {
                            id = R.id.lock;
                            final ImageView lock = rootView.findViewById(R.id.lock);
                            if (lock != null) {
                                // The card is the root, so it is cast instead of searched and id
                                // is not updated; a root that is not a CardView throws
                                // ClassCastException here rather than producing the missing-view
                                // message.
                                final CardView mainCard = (CardView) rootView;
                                // Lookups resume after the cast; for example, if the layout lacks
                                // minutes, the chain stops after marks with id set to R.id.minutes
                                // and the message ends in :id/minutes.
                                id = R.id.marks;
                                final TextView marks = rootView.findViewById(R.id.marks);
                                if (marks != null) {
                                    id = R.id.minutes;
                                    final TextView minutes = rootView.findViewById(R.id.minutes);
                                    if (minutes != null) {
                                        id = R.id.name;
                                        final TextView name = rootView.findViewById(R.id.name);
                                        if (name != null) {
                                            id = R.id.questions;
                                            final TextView questions = rootView.findViewById(R.id.questions);
                                            if (questions != null) {
                                                id = R.id.reattempt;
                                                final LinearLayout reattempt = rootView.findViewById(R.id.reattempt);
                                                if (reattempt != null) {
                                                    id = R.id.report;
                                                    final LinearLayout report = rootView.findViewById(R.id.report);
                                                    if (report != null) {
                                                        id = R.id.solution;
                                                        final LinearLayout solution = rootView.findViewById(R.id.solution);
                                                        if (solution != null) {
                                                            id = R.id.space;
                                                            final View space = rootView.findViewById(R.id.space);
                                                            if (space != null) {
                                                                id = R.id.subtitle;
                                                                final TextView subtitle = rootView.findViewById(R.id.subtitle);
                                                                if (subtitle != null) {
                                                                    id = R.id.test_status;
                                                                    final TextView testStatus = rootView.findViewById(R.id.test_status);
                                                                    if (testStatus != null) {
                                                                        id = R.id.upcoming_layout;
                                                                        final LinearLayout upcomingLayout = rootView.findViewById(R.id.upcoming_layout);
                                                                        if (upcomingLayout != null) {
                                                                            id = R.id.upcoming_text;
                                                                            final TextView upcomingText = rootView.findViewById(R.id.upcoming_text);
                                                                            if (upcomingText != null) {
                                                                                id = R.id.view_pdf;
                                                                                final LinearLayout viewPdf = rootView.findViewById(R.id.view_pdf);
                                                                                if (viewPdf != null) {
                                                                                    // Reached only after all eighteen lookups succeed;
                                                                                    // mainCard is passed both as the root and as its own
                                                                                    // field.
                                                                                    return new ElementTestTitleBinding(mainCard, attempt, attemptText, attmepts,
                                                                                            image, lock, mainCard, marks, minutes, name,
                                                                                            questions, reattempt, report, solution, space,
                                                                                            subtitle, testStatus, upcomingLayout, upcomingText,
                                                                                            viewPdf);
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
            }
        }
        // getResourceName gives the package:type/entry name of the failing ID so the message names
        // the view rather than a number.
        final String missingId = rootView.getResources()
                .getResourceName(id);
        // Raising at bind time surfaces the layout mismatch immediately rather than through a
        // later null dereference on a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
