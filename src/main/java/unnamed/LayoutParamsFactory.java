/*
 * Converts dp sizes and margins into FrameLayout, LinearLayout and RelativeLayout params, with
 * getSize as the one place where a size becomes pixels. The richer builders are layered on the
 * plain ones: gravity, margins and rules are set on params that createLinear or createRelative
 * already made, so a change to getSize or to those base builders reaches every method. Many
 * methods are aliases with other names or argument types that return the same params.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Layout params for views built in code. Sizes and margins are given in dp; a negative size is
 * MATCH_PARENT (-1) or WRAP_CONTENT (-2) and passes through unchanged.
 */
public final class LayoutParamsFactory {
    private LayoutParamsFactory() {
    }

    /** A size in dp as pixels; -1 and -2 stay the layout constants. */
    public static int getSize(float size) {
        // Any negative value is kept as is, not only -1 and -2, and the cast truncates toward
        // zero, so -1.5f becomes -1 (MATCH_PARENT). Zero and positive values, fractions included,
        // go to AndroidUtilities.dp.
        return size < 0 ? (int) size : AndroidUtilities.dp(size);
    }

    public static int toLayoutSize(float size) {
        return getSize(size);
    }

    public static FrameLayout.LayoutParams create(float width, int height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }

    public static FrameLayout.LayoutParams create(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height));
    }

    /** Note the order: width, the four margins, then height and gravity. */
    public static FrameLayout.LayoutParams createFrame(float width, float leftMargin, float topMargin,
                                                       float rightMargin, float bottomMargin,
                                                       int height, int gravity) {
        // Gravity goes into the constructor and the margins are converted on their own, so a
        // negative margin is not read as MATCH_PARENT or WRAP_CONTENT.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        params.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return params;
    }

    public static FrameLayout.LayoutParams frameWithMargins(int width, int leftMargin, int topMargin,
                                                            int rightMargin, int bottomMargin,
                                                            int height, int gravity) {
        // The int arguments widen to float and keep the same unusual argument order as the method
        // above.
        return createFrame(width, leftMargin, topMargin, rightMargin, bottomMargin, height, gravity);
    }

    public static FrameLayout.LayoutParams createFrameWithGravity(int width, int height, int gravity) {
        return create(width, height, gravity);
    }

    public static FrameLayout.LayoutParams frame(int width, int height, int gravity) {
        return create(width, height, gravity);
    }

    /**
     * Base of the LinearLayout builders here: width and height go through getSize, while margins
     * and gravity stay at their defaults.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return new LinearLayout.LayoutParams(getSize(width), getSize(height));
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int leftMargin,
                                                         int topMargin, int rightMargin, int bottomMargin) {
        // Margins first, gravity second. This gravity is the child's layout_gravity inside the
        // LinearLayout, not the gravity of its content.
        LinearLayout.LayoutParams params = createLinearWithMargins(width, height, leftMargin, topMargin,
                rightMargin, bottomMargin);
        params.gravity = gravity;
        return params;
    }

    public static LinearLayout.LayoutParams linearWithMargins(int width, int height, int gravity, int leftMargin,
                                                              int topMargin, int rightMargin, int bottomMargin) {
        return createLinear(width, height, gravity, leftMargin, topMargin, rightMargin, bottomMargin);
    }

    public static LinearLayout.LayoutParams createLinearWithMargins(int width, int height, int leftMargin,
                                                                    int topMargin, int rightMargin,
                                                                    int bottomMargin) {
        LinearLayout.LayoutParams params = createLinear(width, height);
        params.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return params;
    }

    public static LinearLayout.LayoutParams createLinearWithGravity(int width, int height, int gravity) {
        LinearLayout.LayoutParams params = createLinear(width, height);
        params.gravity = gravity;
        return params;
    }

    public static LinearLayout.LayoutParams linear(int width, int height, int gravity) {
        return createLinearWithGravity(width, height, gravity);
    }

    /** Weight first: the share of the free space, then width and height. */
    public static LinearLayout.LayoutParams createLinearWeight(float weight, int width, int height) {
        // The weight goes to the three-argument LinearLayout.LayoutParams constructor and shares
        // out the space left over in the LinearLayout along its orientation.
        return new LinearLayout.LayoutParams(getSize(width), getSize(height), weight);
    }

    public static RelativeLayout.LayoutParams createRelative(int width, int height) {
        // Base of the RelativeLayout builders: no rules and zero margins until the callers add
        // them.
        return new RelativeLayout.LayoutParams(getSize(width), getSize(height));
    }

    /**
     * All four margins, then the rules as in createRelativeWithMargins: a parent alignment, and a
     * relative rule with its anchor view id; -1 adds no rule.
     */
    public static RelativeLayout.LayoutParams createRelative(int width, int height, int leftMargin, int topMargin,
                                                             int rightMargin, int bottomMargin, int alignParent,
                                                             int alignRelative, int anchorRelative) {
        // createRelativeWithMargins sets the bottom margin to 0, so the dp bottom margin is
        // written over it afterwards. The other margins and the rules are unchanged.
        RelativeLayout.LayoutParams params = createRelativeWithMargins(width, height, leftMargin, topMargin,
                rightMargin, alignParent, alignRelative, anchorRelative);
        params.bottomMargin = AndroidUtilities.dp(bottomMargin);
        return params;
    }

    /**
     * The last three arguments are rules: a parent alignment (e.g. ALIGN_PARENT_RIGHT), and a
     * relative rule with its anchor view id (e.g. LEFT_OF, R.id.x); -1 adds no rule.
     */
    public static RelativeLayout.LayoutParams createRelativeWithMargins(int width, int height, int leftMargin,
                                                                        int topMargin, int rightMargin,
                                                                        int alignParent, int alignRelative,
                                                                        int anchorRelative) {
        RelativeLayout.LayoutParams params = createRelative(width, height);
        // The bottom margin is left at 0 here; only the nine-argument createRelative fills it.
        params.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin),
                AndroidUtilities.dp(rightMargin), 0);
        // addRule with a verb alone marks that rule true. Any negative alignParent, not only -1,
        // skips it.
        if (alignParent >= 0) params.addRule(alignParent);
        // A relative verb with anchor -1, or an anchor with verb -1, adds nothing; neither half is
        // applied alone.
        if (alignRelative >= 0 && anchorRelative >= 0) params.addRule(alignRelative, anchorRelative);
        return params;
    }
}
