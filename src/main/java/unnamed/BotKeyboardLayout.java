package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a bot's reply keyboard under the chat's input. Once the soft keyboard's height is known,
 * a shown bot keyboard is at least that tall, so switching between the two keeps the input where
 * it is.
 */
public final class BotKeyboardLayout extends FrameLayout {
    /** The soft keyboard's height in pixels; -1 while none has been measured. */
    public int keyboardHeight = -1;

    public BotKeyboardLayout(Context context) {
        super(context);
    }

    public BotKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (keyboardHeight > 0 && getChildCount() > 0 && getMeasuredHeight() < keyboardHeight) {
            setMeasuredDimension(getMeasuredWidth(), keyboardHeight);
        }
    }
}
