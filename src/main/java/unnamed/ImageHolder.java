package unnamed;

import com.pelbenix.messenger.demo.cell.customView.CustomImageView;

/**
 * Ties a picture view to what shows in it, so the view can ask its owner for the picture again
 * when the bitmap it held was recycled.
 */
public final class ImageHolder implements CustomImageView.ImageListener {
    public final Object target;

    public ImageHolder(Object target) {
        this.target = target;
    }
}
