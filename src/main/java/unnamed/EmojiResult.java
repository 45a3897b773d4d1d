package unnamed;

/**
 * What the emoji step made of a text: the text with its emoji sized (the source itself when it
 * held none) and how many emoji it found.
 */
public final class EmojiResult {
    public final CharSequence text;
    /** Emoji sequences found; a flag, a keycap or a ZWJ family counts once. */
    public final int emojiCount;

    public EmojiResult(CharSequence text, int emojiCount) {
        this.text = text;
        this.emojiCount = emojiCount;
    }
}
