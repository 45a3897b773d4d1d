/*
 * Binds a GIF into the cell's control row. It prepares the message, then makes an image view in
 * controlHolder unless one is already there. A downloaded file is loaded through ImageLoader, and
 * the CallbackTarget hands the drawable to show, which applies the auto-play setting. Without a
 * file, cell.loadMedia fills the view instead. The start, stop and running checks all read the
 * view's current drawable and act only when it is Animatable, so a still thumbnail ignores them.
 */
package com.pelbenix.messenger.demo.cell;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.controller.ChatMessageManager;

import unnamed.CallbackTarget;
import unnamed.FontHolder;
import unnamed.ImageLoader;

/**
 * A GIF message: the animation, from the device once downloaded, else its thumbnail. It plays by
 * itself only while GIF auto-play is on; a tap plays or stops it.
 */
public final class GifCellBinder {
    public final BaseCell cell;
    public CustomImageView imageView;

    public GifCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    public void bind() {
        ChatMessageManager.getInstance(cell.accountId).prepareMessage(cell.message);
        // A rebind keeps the existing view and its listener as long as that view is still a child
        // of controlHolder; otherwise a new one is made.
        if (imageView == null || imageView.getParent() != cell.controlHolder) {
            imageView = new CustomImageView(cell.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Index 0 puts the image before the row's other children.
            cell.controlHolder.addView(imageView, 0, new FrameLayout.LayoutParams(cell.message.getPreferredSize(), cell.message.getPreferredCount()));
            imageView.setOnClickListener(v -> {
                // In selection mode a tap toggles the message's selection, not playback.
                if (cell.chatMode.fragment.isSelectionMode) {
                    cell.onClickCell();
                } else if (isRunning()) {
                    stopAutoPlay();
                } else {
                    startAutoPlay();
                }
            });
        }
        // Only this branch goes through show; the loadMedia path never starts or stops playback.
        if (cell.message.isDownloaded && !TextUtils.isEmpty(cell.message.uri)) {
            ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.create();
            request.load(cell.message.uri, null);
            ImageLoader.Request data = request.build();
            data.builder.into(new CallbackTarget(this::show));
        } else {
            cell.loadMedia(imageView);
        }
    }

    private void show(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        if (FontHolder.isGifAutoPlayEnabled()) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /** Attached to the window again: auto-play resumes if it is on. */
    public void onAttached() {
        // With auto-play off this does nothing, so a GIF the user started keeps its current state.
        if (FontHolder.isGifAutoPlayEnabled()) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Before the first bind imageView is null, so these calls do nothing.
        Drawable drawable = imageView != null ? imageView.getDrawable() : null;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stopAutoPlay() {
        Drawable drawable = imageView != null ? imageView.getDrawable() : null;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    private boolean isRunning() {
        Drawable drawable = imageView != null ? imageView.getDrawable() : null;
        return drawable instanceof Animatable && ((Animatable) drawable).isRunning();
    }
}
