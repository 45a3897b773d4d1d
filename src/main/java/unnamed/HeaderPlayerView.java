package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chat header's player strip (the toolbar binding's playerView): it holds the views of what
 * plays, and release() lets them go when the chat screen's view is destroyed.
 */
public class HeaderPlayerView extends FrameLayout {
    public HeaderPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        removeAllViews();
    }
}
