/*
 * Binds the combo_book_layout view tree to typed, final fields so callers can set text, images and
 * button actions without repeated lookups. inflate creates the tree detached, optionally adds it
 * to a parent, and hands it to bind, which can also take a tree inflated elsewhere. bind finds ten
 * child views by ID in field order and builds the binding only if every one is present, reporting
 * the first missing ID by resource name in a NullPointerException. The root must be a
 * RelativeLayout for the cast in bind to succeed.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

/**
 * All references are final and assigned once in the private constructor; getRoot returns the same
 * RelativeLayout that bind received.
 */
public final class ComboBookLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView comboBookHeading;

    @NonNull
    public final ImageView comboBookImage;

    @NonNull
    public final TextView comboBookOfferPrice;

    @NonNull
    public final TextView comboBookPrice;

    /**
     * comboBookPriceImage and comboBookPriceImage2 are separate views under separate IDs, each
     * checked on its own in bind.
     */
    @NonNull
    public final ImageView comboBookPriceImage;

    @NonNull
    public final ImageView comboBookPriceImage2;

    @NonNull
    public final Button comboBookProceed;

    @NonNull
    public final Button comboBookSkip;

    @NonNull
    public final TextView comboBookTitle;

    @NonNull
    public final FrameLayout header;

    /**
     * Private, so a binding is only created by bind after all ten lookups succeed.
     */
    private ComboBookLayoutBinding(@NonNull final RelativeLayout rootView, @NonNull final TextView comboBookHeading,
                                   @NonNull final ImageView comboBookImage, @NonNull final TextView comboBookOfferPrice,
                                   @NonNull final TextView comboBookPrice, @NonNull final ImageView comboBookPriceImage,
                                   @NonNull final ImageView comboBookPriceImage2, @NonNull final Button comboBookProceed,
                                   @NonNull final Button comboBookSkip, @NonNull final TextView comboBookTitle,
                                   @NonNull final FrameLayout header) {
        this.rootView = rootView;
        this.comboBookHeading = comboBookHeading;
        this.comboBookImage = comboBookImage;
        this.comboBookOfferPrice = comboBookOfferPrice;
        this.comboBookPrice = comboBookPrice;
        this.comboBookPriceImage = comboBookPriceImage;
        this.comboBookPriceImage2 = comboBookPriceImage2;
        this.comboBookProceed = comboBookProceed;
        this.comboBookSkip = comboBookSkip;
        this.comboBookTitle = comboBookTitle;
        this.header = header;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComboBookLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), so the root is left detached and gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComboBookLayoutBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root; a non-null parent
        // here only supplies layout parameters.
        final View root = inflater.inflate(R.layout.combo_book_layout, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComboBookLayoutBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a failed check, it holds the ID of the
        // missing view.
        int id;
        // Code after this block runs only when some lookup returns null; for example, if
        // comboBookSkip is absent, the first seven checks pass, id is left as R.id.comboBookSkip,
        // and comboBookTitle and header are never searched.
        missingId:
        {
            id = R.id.comboBookHeading;
            final TextView comboBookHeading = rootView.findViewById(R.id.comboBookHeading);
            if (comboBookHeading != null) {
                id = R.id.comboBookImage;
                final ImageView comboBookImage = rootView.findViewById(R.id.comboBookImage);
                if (comboBookImage != null) {
                    id = R.id.comboBookOfferPrice;
                    final TextView comboBookOfferPrice = rootView.findViewById(R.id.comboBookOfferPrice);
                    if (comboBookOfferPrice != null) {
                        id = R.id.comboBookPrice;
                        final TextView comboBookPrice = rootView.findViewById(R.id.comboBookPrice);
                        if (comboBookPrice != null) {
                            id = R.id.comboBookPriceImage;
                            final ImageView comboBookPriceImage = rootView.findViewById(R.id.comboBookPriceImage);
                            if (comboBookPriceImage != null) {
                                id = R.id.comboBookPriceImage2;
                                final ImageView comboBookPriceImage2 = rootView.findViewById(R.id.comboBookPriceImage2);
                                if (comboBookPriceImage2 != null) {
                                    id = R.id.comboBookProceed;
                                    final Button comboBookProceed = rootView.findViewById(R.id.comboBookProceed);
                                    if (comboBookProceed != null) {
                                        id = R.id.comboBookSkip;
                                        final Button comboBookSkip = rootView.findViewById(R.id.comboBookSkip);
                                        if (comboBookSkip != null) {
                                            id = R.id.comboBookTitle;
                                            final TextView comboBookTitle = rootView.findViewById(R.id.comboBookTitle);
                                            if (comboBookTitle != null) {
                                                id = R.id.header;
                                                final FrameLayout header = rootView.findViewById(R.id.header);
                                                if (header != null) {
                                                    // All ten lookups succeeded, so every field is
                                                    // non-null; the cast of the root is not checked
                                                    // first and throws ClassCastException if the root is
                                                    // not a RelativeLayout.
                                                    return new ComboBookLayoutBinding((RelativeLayout) rootView,
                                                            comboBookHeading, comboBookImage, comboBookOfferPrice,
                                                            comboBookPrice, comboBookPriceImage, comboBookPriceImage2,
                                                            comboBookProceed, comboBookSkip, comboBookTitle, header);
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
        // Resolves the numeric ID to its package:type/entry name so the message names the missing
        // view instead of a number.
        final String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
