/*
 * Draws a cell's like state into its footer through one likeCountView per cell. The view is made
 * on first use and attached whenever the current footer lacks it, then filled from the like flag
 * and count given at construction.
 */
package unnamed;

import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Shows a message's likes in its footer: the count sits at the footer's far side with a heart,
 * filled when this account liked it; a message without likes shows neither.
 */
public final class LikeUpdateTask implements Runnable {
    public final BaseCell cell;
    public final int like;
    public final int likeCount;

    public LikeUpdateTask(BaseCell cell, int like, int likeCount) {
        this.cell = cell;
        this.like = like;
        this.likeCount = likeCount;
    }

    @Override
    public void run() {
        // Without a footer there is nowhere to show the count.
        if (cell.footerLayout == null) {
            return;
        }
        if (cell.likeCountView == null) {
            cell.likeCountView = new AppCompatTextView(cell.getContext());
            cell.likeCountView.setTextSize(1, 11);
            cell.likeCountView.setGravity(Gravity.CENTER_VERTICAL);
            cell.likeCountView.setCompoundDrawablePadding(AndroidUtilities.dp(2));
            cell.likeCountView.setTextColor(Theme.getColor("leftBalloonFooterText"));
        }
        // A view has one parent, so after a footer change the view leaves the old footer first;
        // otherwise addView would throw.
        if (cell.footerLayout.indexOfChild(cell.likeCountView) == -1) {
            if (cell.likeCountView.getParent() != null) {
                ((android.view.ViewGroup) cell.likeCountView.getParent()).removeView(cell.likeCountView);
            }
            RelativeLayout.LayoutParams params = LayoutParamsFactory.createRelative(RelativeLayout.LayoutParams.WRAP_CONTENT, 16);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.setMarginEnd(AndroidUtilities.dp(6));
            cell.footerLayout.addView(cell.likeCountView, params);
        }
        boolean out = cell.isOutgoing();
        boolean liked = like == 1;
        // The view stays attached and is only emptied, so a later run refills it.
        if (!liked && likeCount <= 0) {
            cell.likeCountView.setCompoundDrawablesRelative(null, null, null, null);
            cell.likeCountView.setText("");
            return;
        }
        // Outgoing balloons put the heart at the start, incoming ones at the end. Example: like 1,
        // count 3, outgoing gives likedRight and the formatted 3, while like 1 with count 0 shows
        // the heart alone.
        cell.likeCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                out ? (liked ? BubbleResources.likedRight : BubbleResources.likeRight) : null, null,
                out ? null : (liked ? BubbleResources.likedLeft : BubbleResources.likeLeft), null);
        cell.likeCountView.setText(likeCount > 0 ? AndroidUtilities.formatCount(likeCount) : "");
    }
}
