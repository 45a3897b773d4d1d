/*
 * Glide target that hands a loaded image to a media3 notification BitmapCallback, so player
 * notification artwork can be loaded through Glide.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.media3.ui.PlayerNotificationManager;

public final class PlayerBitmapTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final PlayerNotificationManager.BitmapCallback callback;

    public PlayerBitmapTarget(PlayerNotificationManager.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The cast requires the Glide request to load a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        this.callback.onBitmap(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
