package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * The reply arrow of swipe-to-reply, drawn over the message list beside the cell being swiped
 * left: it follows the cell, and grows from transparent to full once the swipe reaches the reply
 * distance.
 */
public final class BottomBarHelper extends RecyclerView.ItemDecoration {
    private final Drawable arrow;
    private float translationX;
    private int top;
    private int bottom;
    /** A row is being swiped; the screen clears it once the row is back in place. */
    public boolean isSwiping;

    public BottomBarHelper(Context context) {
        arrow = ContextCompat.getDrawable(context, R.drawable.reply_icon);
    }

    /** The swiped cell's translation (negative while moved left) and its vertical bounds. */
    public void update(float translationX, int top, int bottom) {
        this.translationX = translationX;
        this.top = top;
        this.bottom = bottom;
    }

    /** The swiped row moved: its bottom edge and its translation. */
    public void onSwipe(int bottom, float translationX) {
        isSwiping = true;
        this.bottom = bottom;
        this.translationX = translationX;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (arrow == null || !isSwiping && translationX >= 0) return;
        float progress = Math.max(0f, Math.min(1f, -translationX / AndroidUtilities.dp(80)));
        int size = AndroidUtilities.dp(28);
        int right = parent.getWidth() + (int) translationX + size + AndroidUtilities.dp(8);
        int centerY = (top + bottom) / 2;
        arrow.setBounds(right - size, centerY - size / 2, right, centerY + size / 2);
        arrow.setAlpha((int) (255 * progress));
        arrow.draw(canvas);
    }
}
