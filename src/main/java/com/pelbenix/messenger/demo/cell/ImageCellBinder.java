package com.pelbenix.messenger.demo.cell;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.controller.ChatMessageManager;

import unnamed.ImageLoader;

/**
 * A picture message: the picture at the message's preferred size, its thumbnail until the file is
 * downloaded. A tap shows the picture over the whole screen; a tap there closes it.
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
        imageView.setOnClickListener(v -> {
            if (cell.chatMode.fragment.isSelectionMode) {
                cell.onClickCell();
            } else {
                showFullScreen();
            }
        });
    }

    /** The downloaded file, else the picture's address, else its thumbnail, fitted to the screen on black. */
    public void showFullScreen() {
        Dialog dialog = new Dialog(cell.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        CustomImageView full = new CustomImageView(cell.getContext());
        full.setScaleType(ImageView.ScaleType.FIT_CENTER);
        full.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(full);
        String source = cell.message.isDownloaded && !TextUtils.isEmpty(cell.message.uri) ? cell.message.uri
                : !TextUtils.isEmpty(cell.message.uRL) ? cell.message.uRL : cell.message.fileModel.getThumbnailUrl();
        ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forView(full);
        request.load(source, null);
        ImageLoader.enqueue(request.build());
        dialog.show();
    }

    /** The file arrived: the picture is loaded again, now from the device. */
    public void refresh() {
        if (imageView != null) {
            cell.loadMedia(imageView);
        }
    }
}
