/*
 * Serves as one Callback1 for many unrelated small functions; the switch_field set at construction
 * picks which one invoke runs. Each case casts the argument to the type it expects. It then
 * delegates to a Compose or app function, derives a value from the argument, or only null-checks
 * the argument and returns UnitResult.INSTANCE. The instance holds no other state, so one object
 * can be reused for any number of calls.
 */
package unnamed;

import android.content.Context;
import android.view.TextureView;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.layout.LookaheadScopeKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.AlignmentLinesOwner;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LookaheadPassDelegate;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.List;

public final class MultiFunction implements Callback1 {
    public final int switch_field;

    public MultiFunction(int i) {
        this.switch_field = i;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        boolean visible = true;
        // The casts are unchecked: an argument of the wrong type throws ClassCastException, and
        // the getClass calls throw NullPointerException on null.
        switch (this.switch_field) {
            case 0:
                return LazyListMeasureKt.c((Placeable.PlacementScope) obj);
            // Case 1 requires a non-null Integer and returns null rather than the unit value.
            case 1:
                ((Integer) obj).getClass();
                return null;
            case 2:
                return LazyStaggeredGridMeasureKt.b((Placeable.PlacementScope) obj);
            case 3:
                return LazyStaggeredGridState.b((List) obj);
            // Case 4 returns the span view's text unchanged; case 8 below uses the same text but
            // escapes it.
            case 4:
                ((EmojiSpan2) obj).getClass();
                return ((EmojiSpanView) ((EmojiSpan2) obj)).getText();
            case 5:
                return ListItemKt.a((SemanticsPropertyReceiver) obj);
            case 6:
                return androidx.compose.material.ListItemKt.f((SemanticsPropertyReceiver) obj);
            // Case 7 wraps match group 2 in a font tag whose color is group 1. Groups "ff0000" and
            // "hi" give <font color="#ff0000">hi</font>. Group 0 is not read, so the groups list
            // needs at least three entries.
            case 7:
                ((EmojiSpan2) obj).getClass();
                EmojiSpanView emojiSpanView = (EmojiSpanView) ((EmojiSpan2) obj);
                return TextJoiner.join("<font color=\"#", (String) ((GroupList) emojiSpanView.getGroups()).get(1), "\">", (String) ((GroupList) emojiSpanView.getGroups()).get(2), "</font>");
            case 8:
                ((EmojiSpan2) obj).getClass();
                String c = ((EmojiSpanView) ((EmojiSpan2) obj)).getText();
                // Text that HtmlPatterns.TAG does not accept is escaped. The first and last
                // characters become &lt; and &gt;, and each & inside becomes &amp;. For example,
                // "<a&b>" gives "&lt;a&amp;b&gt;". The text needs at least two characters here, or
                // substring throws.
                if (!HtmlPatterns.TAG.matches(c)) {
                    return StringUtil.concat("&lt;", StringMatcher.replace(c.substring(1, c.length() - 1), "&", "&amp;"), "&gt;");
                }
                return c;
            // Case 9 reports true for every VisibilityState except Hidden.
            case 9:
                ((VisibilityState) obj).getClass();
                if (((VisibilityState) obj) == VisibilityState.Hidden) {
                    visible = false;
                }
                return Boolean.valueOf(visible);
            // Case 10 creates a new TextureView on the given Context each time it runs.
            case 10:
                ((Context) obj).getClass();
                return new TextureView((Context) obj);
            case 11:
                return LocalActivityKt.a((CompositionLocalAccessorScope) obj);
            // Case 12 is true when ContentChecks.isEmpty reports the request content as non-empty.
            case 12:
                ((ContactRequest) obj).getClass();
                return Boolean.valueOf(!ContentChecks.isEmpty(((ContactRequest) obj).getContent()));
            case 13:
                return LookaheadPassDelegate.b((AlignmentLinesOwner) obj);
            case 14:
                return LookaheadPassDelegate.f((AlignmentLinesOwner) obj);
            case 15:
                return LookaheadPassDelegate.c((AlignmentLinesOwner) obj);
            case 16:
                return LookaheadScopeKt.b((LayoutNode) obj);
            // Cases 17 to 19 only require a non-null Float, Long or Boolean before returning the
            // unit value.
            case 17: {
                ((Float) obj).getClass();
                List defaults = ValueDefaults.LIST;
                return unit;
            }
            case 18: {
                ((Long) obj).getClass();
                List defaults = ValueDefaults.LIST;
                return unit;
            }
            case 19: {
                ((Boolean) obj).getClass();
                List defaults = ValueDefaults.LIST;
                return unit;
            }
            // Cases 20 to 28 check only that the event is non-null. The default branch catches
            // every other switch_field and expects a StateEvent.
            case 20:
                ((MessageLoadState) obj).getClass();
                return unit;
            case 21:
                ((ItemEvent) obj).getClass();
                return unit;
            case 22:
                ((StateEvent) obj).getClass();
                return unit;
            case 23:
                ((LayoutEvent) obj).getClass();
                return unit;
            case 24:
                ((ItemEvent) obj).getClass();
                return unit;
            case 25:
                ((LayoutEvent) obj).getClass();
                return unit;
            case 26:
                ((StateEvent) obj).getClass();
                return unit;
            case 27:
                ((ItemEvent) obj).getClass();
                return unit;
            case 28:
                ((LayoutEvent) obj).getClass();
                return unit;
            default:
                ((StateEvent) obj).getClass();
                return unit;
        }
    }
}
