package com.pelbenix.messenger.demo.cell;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import unnamed.CallbackTarget;

/**
 * Puts what a {@link CallbackTarget} delivers into a cell's image view.
 */
public final class ImageLoaderCallback implements CallbackTarget.Callback {

    private final ImageView imageView;

    public ImageLoaderCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onDrawable(@Nullable Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
