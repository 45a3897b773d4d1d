package unnamed;

/**
 * One button of a bot message's inline keyboard. type tells what a tap does: 0 opens url (in the
 * way openIn names), 1 sends callbackData back to the bot, 2 is an in-app purchase of amount in
 * currency; -1 is a button with none of these.
 */
public final class InlineButton {
    public String text;
    /** Server id of the message that carries the keyboard. */
    public long messageId;
    public int type;
    public String url;
    public String openIn;
    public String callbackData;
    public String iap;
    public String currency;
    public int amount;
}
