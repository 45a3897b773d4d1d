package com.pelbenix.messenger.emoji_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message text's emoji are drawn at the view's emoji size; the words around them are not. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTextViewTest {

    @Test
    public void eachEmojiSequenceGetsTheEmojiSize() {
        EmojiTextViewUnparsed view = new EmojiTextViewUnparsed(RuntimeEnvironment.getApplication());
        // A smiley, then a thumbs-up with its skin tone, then a flag of two regional indicators.
        String text = "hi \uD83D\uDE00 ok \uD83D\uDC4D\uD83C\uDFFD \uD83C\uDDEE\uD83C\uDDF7";
        view.setText(text);

        Spanned shown = (Spanned) view.getText();
        AbsoluteSizeSpan[] spans = shown.getSpans(0, shown.length(), AbsoluteSizeSpan.class);
        assertEquals(3, spans.length);
        for (AbsoluteSizeSpan span : spans) {
            assertEquals(view.emojiSize, span.getSize());
        }
        assertEquals(text.indexOf('\uD83D'), shown.getSpanStart(spans[0]));
        assertEquals(text.indexOf(" ok ") + 4 + 4, shown.getSpanEnd(spans[1]));
        assertEquals(text.length(), shown.getSpanEnd(spans[2]));
    }

    @Test
    public void plainTextAndTextStyleSymbolsStayAsTheyAre() {
        EmojiTextViewUnparsed view = new EmojiTextViewUnparsed(RuntimeEnvironment.getApplication());
        // A digit without the keycap mark and a heart without VS16 are text, not emoji.
        view.setText("call 1 \u2764 now");
        assertFalse(view.getText() instanceof Spanned
                && ((Spanned) view.getText()).getSpans(0, view.getText().length(), AbsoluteSizeSpan.class).length > 0);
    }
}
