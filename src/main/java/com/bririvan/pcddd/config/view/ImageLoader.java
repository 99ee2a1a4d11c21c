package com.bririvan.pcddd.config.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    /** Loads url into the view, showing placeholder meanwhile and error on failure; an empty url shows placeholder. */
    public static void loadUrlTransformedDefault(ImageView view, String url, Drawable placeholder, Drawable error,
                                                 float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(placeholder);
        } else {
            Glide.with(view.getContext()).load(url).placeholder(placeholder).error(error).into(view);
        }
    }

    /** Shows a drawable resource; 0 shows nothing. */
    public static void loadResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
