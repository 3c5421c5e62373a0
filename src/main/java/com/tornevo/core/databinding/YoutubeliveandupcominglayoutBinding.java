/*
 * Holds typed references to youtubeliveandupcominglayout: a RelativeLayout root holding a
 * RecyclerView, a swipe-to-refresh wrapper, a no-internet panel, and a no-data panel with its
 * text. bind looks up the five children by id in declaration order and throws NullPointerException
 * naming the first absent one. Every field of a returned binding is therefore non-null.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;

/**
 * Typed references for youtubeliveandupcominglayout, built only through bind.
 */
public final class YoutubeliveandupcominglayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the view ids e_book_rcv and ebook_no_internet, not the layout's name.
   */
  @NonNull
  public final RecyclerView eBookRcv;

  @NonNull
  public final LinearLayout ebookNoInternet;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  private YoutubeliveandupcominglayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView eBookRcv, @NonNull LinearLayout ebookNoInternet,
      @NonNull RelativeLayout noDataLayout, @NonNull TextView noDataText,
      @NonNull SwipeRefreshLayout swipeRefresher) {
    this.rootView = rootView;
    this.eBookRcv = eBookRcv;
    this.ebookNoInternet = ebookNoInternet;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
    this.swipeRefresher = swipeRefresher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeliveandupcominglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeliveandupcominglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching inside inflate would make it return parent,
    // and bind would then search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.youtubeliveandupcominglayout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeliveandupcominglayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each findViewById searches the whole subtree, so a child nested inside swipe_refresher is
    // still found. The first miss leaves id set to that view for the message.
    missingId: {
      id = R.id.e_book_rcv;
      RecyclerView eBookRcv = rootView.findViewById(id);
      if (eBookRcv == null) {
        break missingId;
      }

      id = R.id.ebook_no_internet;
      LinearLayout ebookNoInternet = rootView.findViewById(id);
      if (ebookNoInternet == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      RelativeLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.swipe_refresher;
      SwipeRefreshLayout swipeRefresher = rootView.findViewById(id);
      if (swipeRefresher == null) {
        break missingId;
      }

      // The root cast is the last check: a layout whose root is not a RelativeLayout passes every
      // lookup and then throws ClassCastException.
      return new YoutubeliveandupcominglayoutBinding((RelativeLayout) rootView, eBookRcv,
          ebookNoInternet, noDataLayout, noDataText, swipeRefresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
