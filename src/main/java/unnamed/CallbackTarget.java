package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded picture to a {@link Callback} instead of a view, so the
 * caller decides where it goes. Glide delivers to it on the main thread.
 */
public final class CallbackTarget extends CustomTarget<Drawable> {

    public interface Callback {
        /** The picture to show now: the loaded one, or the placeholder when it is cleared. */
        void onDrawable(@Nullable Drawable drawable);
    }

    private final Callback callback;

    public CallbackTarget(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        callback.onDrawable(resource);
    }

    // Glide may reuse the cleared picture's bitmap, so the callback must stop showing it.
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        callback.onDrawable(placeholder);
    }
}
