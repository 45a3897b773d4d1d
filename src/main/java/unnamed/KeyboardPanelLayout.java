package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chat's emoji and sticker panel, standing in for the soft keyboard. When it wraps its
 * content it still grows no taller than the keyboard it replaces.
 */
public final class KeyboardPanelLayout extends FrameLayout {
    /** The keyboard's height in pixels, the panel's cap; -1 or 0 for none. */
    public int panelHeight = -1;

    public KeyboardPanelLayout(Context context) {
        super(context);
    }

    public KeyboardPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (panelHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int available = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? panelHeight : Math.min(panelHeight, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
