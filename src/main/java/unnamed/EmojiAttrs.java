/*
 * Five static int ids for emoji styling attributes, left non-final so they can be reassigned at
 * runtime.
 */
package unnamed;

public abstract class EmojiAttrs {
   public static int emojiBackgroundColor = 2130969177;
   public static int emojiDividerColor = 2130969179;
   public static int emojiSize = 2130969180;
   public static int emojiTextColor = 2130969181;
   public static int emojiTextSecondaryColor = 2130969182;
}
