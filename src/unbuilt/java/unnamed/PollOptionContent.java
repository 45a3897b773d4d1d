/*
 * Composable content lambda for one poll option. It draws the option label and then its progress
 * bar, using colors from the captured palette and the text, index, count and flags fixed at
 * construction. When the composer reports nothing to do, it skips the group and returns at once.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class PollOptionContent implements ArrangementSpec {
    public final PollOptionColors $palette;
    public final String $text;
    public final int $index;
    public final int $count;
    public final boolean $selected;
    public final boolean $enabled;
    public final boolean $showResults;

    public PollOptionContent(PollOptionColors pollOptionColors, String str, int i, int i2, boolean z, boolean z2, boolean z3) {
        this.$palette = pollOptionColors;
        this.$text = str;
        this.$index = i;
        this.$count = i2;
        this.$selected = z;
        this.$enabled = z2;
        this.$showResults = z3;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        ModifierExtensions receiver = (ModifierExtensions) arg0;
        Composer $composer = (Composer) arg1;
        int $changed = (Integer) arg2;
        receiver.getClass();
        // shouldExecute gets false when $changed & 17 equals 16, for example with $changed 16, and
        // may then skip. skipToGroupEnd must run on that path so the composer's groups stay
        // balanced.
        if (!$composer.shouldExecute(($changed & 17) != 16, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // Trace events are emitted only while a trace is in progress, and the start and end checks
        // must stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1260619591, $changed, -1, "com.pelbenix.messenger.mvvm.screens.chatroom.components.messagebubble.bubble.main.poll.body.Option.<anonymous> (PollMessageBody.kt:186)");
        }

        PollOptionColors palette = this.$palette;
        long accentColor = palette.getAccentColor();
        long contentColor = palette.getContentColor();
        long backgroundColor = palette.getBackgroundColor();
        String text = this.$text;
        int index = this.$index;
        int count = this.$count;
        boolean selected = this.$selected;
        boolean enabled = this.$enabled;
        boolean showResults = this.$showResults;

        int changedFlags = 0;
        // The label gets the background, content and accent colors, and the progress row gets the
        // palette's brush and progress color. Both calls receive 0 as their changed flags.
        PollMessageBodyKt.OptionLabel(text, backgroundColor, index, contentColor, accentColor, count, selected, enabled, null, $composer, changedFlags);
        PollMessageBodyKt.OptionProgress(selected, count, showResults, palette.getProgressBrush(), palette.getProgressColor(), null, $composer, changedFlags);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
