package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * The app's emoji step. The platform draws emoji glyphs from its own font, so the step finds the
 * emoji in a text and gives each one the size of the view's emoji paint (a few dp above the text
 * size, or the large single-emoji size), leaving the rest of the text and its spans as they are.
 */
public final class EmojiProcessor {
    private static final int ZWJ = 0x200D;
    private static final int VS16 = 0xFE0F;
    private static final int KEYCAP = 0x20E3;

    private EmojiProcessor() {
    }

    /**
     * Sizes every emoji of text to paint's text size. The view is redrawn and onReady runs on the
     * main thread once the caller has set the returned text, where emoji were once loaded as
     * images; onReady may be null.
     */
    public static EmojiResult replaceEmoji(View view, CharSequence text, TextPaint paint, Runnable onReady) {
        EmojiResult result = process(text, (int) paint.getTextSize());
        AndroidUtilities.runOnUIThread(() -> {
            view.invalidate();
            if (onReady != null) onReady.run();
        });
        return result;
    }

    /** True for a text of emoji only (spaces between them allowed), as shown without a balloon. */
    public static boolean isEmojiOnly(String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) return false;
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (Character.isWhitespace(cp)) {
                i += Character.charCount(cp);
                continue;
            }
            int end = emojiEnd(text, i);
            if (end == i) return false;
            i = end;
        }
        return true;
    }

    /**
     * Sizes the emoji of a text to paint's text size: in place when createNew is false (an input
     * being typed in, so the cursor stays where it is), else in a copy. count, when given, gets
     * the number of emoji found.
     */
    public static CharSequence style(CharSequence text, TextPaint paint, boolean createNew, int[] count) {
        Spannable out = !createNew && text instanceof Spannable ? (Spannable) text : new SpannableStringBuilder(text);
        int found = TextUtils.isEmpty(out) ? 0 : applySizes(out, (int) paint.getTextSize());
        if (count != null) count[0] = found;
        return out;
    }

    private static EmojiResult process(CharSequence text, int sizePx) {
        if (TextUtils.isEmpty(text) || !containsEmoji(text)) return new EmojiResult(text, 0);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        return new EmojiResult(builder, applySizes(builder, sizePx));
    }

    private static boolean containsEmoji(CharSequence text) {
        for (int i = 0; i < text.length(); i += Character.charCount(Character.codePointAt(text, i))) {
            if (emojiEnd(text, i) > i) return true;
        }
        return false;
    }

    /** Gives each emoji of text a size span; the count of emoji found. */
    private static int applySizes(Spannable text, int sizePx) {
        int count = 0;
        int i = 0;
        while (i < text.length()) {
            int end = emojiEnd(text, i);
            if (end > i) {
                // A size span of the text's own is dropped so the emoji size wins.
                for (AbsoluteSizeSpan old : text.getSpans(i, end, AbsoluteSizeSpan.class)) {
                    if (text.getSpanStart(old) >= i && text.getSpanEnd(old) <= end) text.removeSpan(old);
                }
                text.setSpan(new AbsoluteSizeSpan(sizePx), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                count++;
                i = end;
            } else {
                i += Character.charCount(Character.codePointAt(text, i));
            }
        }
        return count;
    }

    /**
     * The end of the emoji sequence starting at start, or start when none starts there: a base
     * emoji with its variation selector, skin tone, keycap mark and tag characters, joined to more
     * such by ZWJ; two regional indicators make one flag.
     */
    private static int emojiEnd(CharSequence text, int start) {
        int length = text.length();
        int cp = Character.codePointAt(text, start);
        int next = start + Character.charCount(cp);

        if (isRegionalIndicator(cp)) {
            if (next < length && isRegionalIndicator(Character.codePointAt(text, next))) {
                return next + 2;
            }
            return next;
        }
        // Keycaps: a digit, # or * followed by the keycap mark, with or without VS16.
        if ((cp >= '0' && cp <= '9') || cp == '#' || cp == '*') {
            int i = next;
            if (i < length && text.charAt(i) == VS16) i++;
            return i < length && text.charAt(i) == KEYCAP ? i + 1 : start;
        }
        boolean presentation = next < length && text.charAt(next) == VS16;
        if (!isEmojiBase(cp, presentation)) return start;

        int i = modifiersEnd(text, next);
        while (i < length && text.charAt(i) == ZWJ && i + 1 < length) {
            int joined = Character.codePointAt(text, i + 1);
            if (!isEmojiBase(joined, true)) break;
            i = modifiersEnd(text, i + 1 + Character.charCount(joined));
        }
        return i;
    }

    private static int modifiersEnd(CharSequence text, int i) {
        int length = text.length();
        while (i < length) {
            int cp = Character.codePointAt(text, i);
            if (cp == VS16 || cp == KEYCAP || (cp >= 0x1F3FB && cp <= 0x1F3FF) || (cp >= 0xE0020 && cp <= 0xE007F)) {
                i += Character.charCount(cp);
            } else {
                break;
            }
        }
        return i;
    }

    private static boolean isRegionalIndicator(int cp) {
        return cp >= 0x1F1E6 && cp <= 0x1F1FF;
    }

    /**
     * Pictographs outside the BMP are emoji by default; the older BMP symbols are emoji only with
     * VS16 after them, except those drawn as emoji by default.
     */
    private static boolean isEmojiBase(int cp, boolean presentation) {
        if (cp >= 0x1F000) {
            return cp == 0x1F004 || cp == 0x1F0CF
                    || (cp >= 0x1F170 && cp <= 0x1F251)
                    || (cp >= 0x1F300 && cp <= 0x1F64F)
                    || (cp >= 0x1F680 && cp <= 0x1F6FF)
                    || (cp >= 0x1F7E0 && cp <= 0x1F7FF)
                    || (cp >= 0x1F900 && cp <= 0x1FAFF);
        }
        if (isDefaultEmojiSymbol(cp)) return true;
        if (!presentation) return false;
        return cp == 0xA9 || cp == 0xAE || cp == 0x203C || cp == 0x2049 || cp == 0x2122 || cp == 0x2139
                || (cp >= 0x2194 && cp <= 0x21AA) || (cp >= 0x2300 && cp <= 0x23FF)
                || cp == 0x24C2 || (cp >= 0x25AA && cp <= 0x25FE) || (cp >= 0x2600 && cp <= 0x27BF)
                || cp == 0x2934 || cp == 0x2935 || (cp >= 0x2B05 && cp <= 0x2B55)
                || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299;
    }

    private static boolean isDefaultEmojiSymbol(int cp) {
        switch (cp) {
            case 0x231A: case 0x231B: case 0x23E9: case 0x23EA: case 0x23EB: case 0x23EC:
            case 0x23F0: case 0x23F3: case 0x25FD: case 0x25FE: case 0x2614: case 0x2615:
            case 0x267F: case 0x2693: case 0x26A1: case 0x26AA: case 0x26AB: case 0x26BD:
            case 0x26BE: case 0x26C4: case 0x26C5: case 0x26CE: case 0x26D4: case 0x26EA:
            case 0x26F2: case 0x26F3: case 0x26F5: case 0x26FA: case 0x26FD: case 0x2705:
            case 0x270A: case 0x270B: case 0x2728: case 0x274C: case 0x274E: case 0x2753:
            case 0x2754: case 0x2755: case 0x2757: case 0x2795: case 0x2796: case 0x2797:
            case 0x27B0: case 0x27BF: case 0x2B1B: case 0x2B1C: case 0x2B50: case 0x2B55:
                return true;
            default:
                return cp >= 0x2648 && cp <= 0x2653;
        }
    }
}
