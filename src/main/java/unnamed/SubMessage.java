package unnamed;

/**
 * The link preview the chat screen shows over its input for a link being typed, and sends with
 * the text: the linked page's title and description.
 */
public final class SubMessage {
    public String title;
    public String description;
}
