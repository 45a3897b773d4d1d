package unnamed;

/** One choice of a bot form's select or radio field: the key is submitted, the text is shown. */
public final class FormOption {
    public String key;
    public String text;

    public final String getText() {
        return text;
    }
}
