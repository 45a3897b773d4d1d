package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A round avatar for someone without a photo (or until the photo loads): the initials in white on
 * a disc of the person's colour, optionally ringed by a white border.
 */
public final class LetterDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String letters;
    private final int borderWidth;

    private LetterDrawable(int color, String letters, int borderWidth) {
        this.letters = letters == null ? "" : letters;
        this.borderWidth = borderWidth;
        fill.setColor(color);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setFakeBoldText(true);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(borderWidth);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        canvas.drawCircle(cx, cy, radius, fill);
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, border);
        }
        // The letters fill a little under half the disc's height, centred on its middle.
        text.setTextSize(radius * 0.8f);
        canvas.drawText(letters, cx, cy - (text.descent() + text.ascent()) / 2f, text);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        text.setAlpha(alpha);
        border.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Collects the border, then makes the drawable for a colour and its letters. */
    public static final class Builder {
        /** Width of the white ring in pixels; 0 for none. */
        public int borderWidth;

        public LetterDrawable build(int color, String letters) {
            return new LetterDrawable(color, letters, borderWidth);
        }

        public LetterDrawable build(String letters, int color) {
            return new LetterDrawable(color, letters, borderWidth);
        }
    }
}
