package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * The emoji pictures of a caption finished loading: the caption is laid out again to show them.
 */
public final class CaptionReadyCallback implements Runnable {
    public final BaseCell cell;
    public final CharSequence caption;

    public CaptionReadyCallback(int kind, BaseCell cell, CharSequence caption) {
        this.cell = cell;
        this.caption = caption;
    }

    @Override
    public void run() {
        if (cell.captionView != null) {
            cell.captionView.requestLayout();
            cell.captionView.invalidate();
        }
    }
}
