package com.pelbenix.messenger.demo.cell;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.controller.ChatMessageManager;

/**
 * A picture message: the picture at the message's preferred size, its thumbnail until the file is
 * downloaded.
 */
public final class ImageCellBinder {
    public BaseCell cell;
    public CustomImageView imageView;

    public void bind() {
        ChatMessageManager.getInstance(cell.accountId).prepareMessage(cell.message);
        imageView = new CustomImageView(cell.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.controlHolder.addView(imageView, new FrameLayout.LayoutParams(cell.message.getPreferredSize(), cell.message.getPreferredCount()));
        cell.loadMedia(imageView);
    }

    /** The file arrived: the picture is loaded again, now from the device. */
    public void refresh() {
        if (imageView != null) {
            cell.loadMedia(imageView);
        }
    }
}
