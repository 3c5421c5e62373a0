package com.tornevo.core.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class Tools {

    /**
     * Loads the image at url into imageView.
     */
    public static void displayImageOriginal(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
