package unnamed;

/**
 * Posted by an emoji keyboard: the screen whose simple class name is the target inserts the emoji
 * at the cursor.
 */
public final class EmojiSelectedEvent {
    public final String target;
    public final String emoji;

    public EmojiSelectedEvent(String target, String emoji) {
        this.target = target;
        this.emoji = emoji;
    }
}
