/*
 * Static wrappers, each forwarding its arguments to one newer Android framework call: building
 * rounded corners, fonts, insets and scroll-capture targets, applying a surface transaction on the
 * next draw, marking a job expedited, and shaping text. The class keeps no state.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.SurfaceControl;
import android.view.View;
import android.view.WindowInsets;

public abstract class PlatformApiHelper {
    public static RoundedCorner createRoundedCorner(int position, int radius, int centerX, int centerY) {
        return new RoundedCorner(position, radius, centerX, centerY);
    }

    public static void applyTransactionOnDraw(AttachedSurfaceControl surfaceControl, SurfaceControl.Transaction tx) {
        surfaceControl.applyTransactionOnDraw(tx);
    }

    public static Font.Builder createFontBuilder(Font font) {
        Font.Builder builder = new Font.Builder(font);
        return builder;
    }

    public static void applyPrivacyIndicatorBounds(WindowInsets.Builder builder, Rect r) {
        builder.setPrivacyIndicatorBounds(r);
    }

    public static void applyExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * An offset of zero on both axes, so the effect leaves the content where it is.
     */
    public static RenderEffect createZeroOffsetEffect() {
        return RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }

    public static void applyRoundedCorner(WindowInsets.Builder builder, int position, RoundedCorner corner) {
        builder.setRoundedCorner(position, corner);
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect scrollBounds, Point offset, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, scrollBounds, offset, callback);
    }

    public static PositionedGlyphs shapeSpaceGlyphs(Paint paint) {
        // Shapes one space character: text and context both start at 0 with length 1, drawn at
        // origin 0,0, left to right, with the given paint.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static void noOp() {
    }

    public static Font getGlyphFont(PositionedGlyphs glyphs) {
        // Index 0 is the first glyph, so the glyph run must hold at least one glyph.
        Font font = glyphs.getFont(0);
        return font;
    }
}
