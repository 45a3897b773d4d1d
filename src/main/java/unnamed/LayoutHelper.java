/*
 * Builds FrameLayout and LinearLayout params for views made in code, mostly by handing the
 * arguments to LayoutParamsFactory, which turns each non-negative size into pixels through
 * AndroidUtilities.dp and leaves negative sizes as the layout constants. Several methods are
 * second names for one another and give identical results, so a call site may use whichever
 * matches its argument types.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Layout params for views built in code, in the order width, height, gravity, then the margins.
 * Sizes and margins are in dp; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    /**
     * Width and height go through LayoutParamsFactory.getSize, but the margins go straight through
     * AndroidUtilities.dp, so a margin is never read as a layout constant. Example:
     * createFrame(-1, 48, Gravity.TOP, 0, 8, 0, 0) keeps a MATCH_PARENT width and makes a 48 dp
     * height and an 8 dp top margin.
     */
    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity, float leftMargin,
                                                       float topMargin, float rightMargin, float bottomMargin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParamsFactory.getSize(width),
                LayoutParamsFactory.getSize(height), gravity);
        params.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return params;
    }

    /**
     * Returns exactly what the seven-argument createFrame returns.
     */
    public static FrameLayout.LayoutParams createLayoutParams(int width, float height, int gravity,
                                                              float leftMargin, float topMargin,
                                                              float rightMargin, float bottomMargin) {
        return createFrame(width, height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /**
     * Gravity without margins; identical in result to createFrameWithGravity below.
     */
    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return LayoutParamsFactory.create(width, height, gravity);
    }

    public static FrameLayout.LayoutParams createFrameWithGravity(int width, int height, int gravity) {
        return LayoutParamsFactory.create(width, height, gravity);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return LayoutParamsFactory.createLinear(width, height);
    }

    /**
     * The int margins are still dp: LayoutParamsFactory converts them and only then sets the
     * gravity.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int leftMargin,
                                                         int topMargin, int rightMargin, int bottomMargin) {
        return LayoutParamsFactory.createLinear(width, height, gravity, leftMargin, topMargin, rightMargin,
                bottomMargin);
    }

    public static LinearLayout.LayoutParams createLinearGravityMargins(int width, int height, int gravity,
                                                                       int leftMargin, int topMargin,
                                                                       int rightMargin, int bottomMargin) {
        return createLinear(width, height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static LinearLayout.LayoutParams createLinearGravity(int width, int height, int gravity) {
        return LayoutParamsFactory.createLinearWithGravity(width, height, gravity);
    }

    /**
     * Like the seven-argument createLinear, but with float margins and no gravity, which is left
     * unset.
     */
    public static LinearLayout.LayoutParams createLinearMargins(int width, int height, float leftMargin,
                                                                float topMargin, float rightMargin,
                                                                float bottomMargin) {
        LinearLayout.LayoutParams params = LayoutParamsFactory.createLinear(width, height);
        params.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return params;
    }
}
