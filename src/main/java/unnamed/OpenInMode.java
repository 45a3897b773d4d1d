package unnamed;

/**
 * Where a bot's link button opens its url, by the "open_in" value of the button. A button that
 * names none opens in the in-app browser.
 */
public enum OpenInMode {
    OPENIN_INLINE_BROWSER("inline_browser");

    private final String openInType;

    OpenInMode(String openInType) {
        this.openInType = openInType;
    }

    /** The "open_in" value that selects this mode. */
    public final String getOpenInType() {
        return openInType;
    }
}
