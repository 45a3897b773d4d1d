/*
 * Maps EmojiStickerMe ordinals to switch case numbers: Emoji to 1, Keyboard to 2, and every other
 * constant stays 0.
 */
package unnamed;

public abstract class CategorySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EmojiStickerMe.values().length];
        // A NoSuchFieldError is ignored, so a missing constant just leaves its slot at 0.
        try {
            mapping[EmojiStickerMe.Emoji.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[EmojiStickerMe.Keyboard.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
