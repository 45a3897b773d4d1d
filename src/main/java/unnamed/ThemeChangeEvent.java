package unnamed;

/**
 * Asks the main screen to apply another theme; the screen remembers the previous one and recreates
 * itself.
 */
public final class ThemeChangeEvent {
    public final ThemeInfo theme;

    public ThemeChangeEvent(ThemeInfo theme) {
        this.theme = theme;
    }
}
