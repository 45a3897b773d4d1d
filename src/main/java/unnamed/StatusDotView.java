package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelbenix.nasimrezvan.R;

/**
 * A round dot telling whether a state is in force: the restricted-connection bar of the chat
 * screen shows it in its active colour while the restriction holds.
 */
public final class StatusDotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean active;

    public StatusDotView(Context context) {
        super(context);
        updateColor();
    }

    public StatusDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateColor();
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            updateColor();
            invalidate();
        }
    }

    private void updateColor() {
        paint.setColor(ContextCompat.getColor(getContext(),
                active ? R.color.chat_adapter_status_active : R.color.chat_adapter_status_idle));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
