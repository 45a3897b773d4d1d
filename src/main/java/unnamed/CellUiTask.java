package unnamed;

import android.view.View;

import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.demo.cell.BaseCell;

import unnamed.LayoutParamsFactory;

/**
 * A cell's work on the UI thread: kind 0 refreshes the footer after its message changed on the
 * server; kind 1 shows the progress ring of a transfer that has started.
 */
public final class CellUiTask implements Runnable {
    public final int kind;
    public final BaseCell cell;

    public CellUiTask(int kind, BaseCell cell) {
        this.kind = kind;
        this.cell = cell;
    }

    @Override
    public void run() {
        if (kind == 0) {
            cell.updateReactions();
        } else {
            showProgressRing(cell, cell.message.progress);
        }
    }

    /**
     * Puts the ring on the download button (made once per cell) with the cancel icon under it.
     */
    static void showProgressRing(BaseCell cell, float percent) {
        if (cell.downloadButtonHolder == null) {
            return;
        }
        if (cell.progressView == null) {
            cell.progressView = new ProgressCircular(cell.getContext());
        }
        if (cell.downloadButtonHolder.indexOfChild(cell.progressView) == -1) {
            if (cell.progressView.getParent() != null) {
                ((android.view.ViewGroup) cell.progressView.getParent()).removeView(cell.progressView);
            }
            cell.downloadButtonHolder.addView(cell.progressView, LayoutParamsFactory.createFrameWithGravity(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        }
        cell.downloadButtonHolder.setVisibility(View.VISIBLE);
        cell.downloadButtonHolder.setTag("cancel");
        cell.progressView.setVisibility(View.VISIBLE);
        cell.progressView.setProgress((int) percent);
        cell.setIcon(cell.isDownloadAction ? BubbleResources.cancel
                : (cell.isOutgoing() ? BubbleResources.cancelRight : BubbleResources.cancelLeft));
    }
}
