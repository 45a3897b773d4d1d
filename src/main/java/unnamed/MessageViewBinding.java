/*
 * Base data-binding class for a message layout that keeps typed references to its three image
 * views, a frame container and a title text view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class MessageViewBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    public final CustomImageView imageA;
    public final CustomImageView imageB;
    public final CustomImageView imageC;
    public final FrameLayout container;
    public final CustomTextView titleText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Passes 0 as ViewDataBinding's local field count, so this base has no observable fields of
     * its own; each view is stored exactly as given.
     */
    public MessageViewBinding(DataBindingComponent dataBindingComponent, View view, CustomImageView imageA, CustomImageView imageB, CustomImageView imageC, FrameLayout container, CustomTextView titleText) {
        super((Object) dataBindingComponent, view, 0);
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.container = container;
        this.titleText = titleText;
    }
}
