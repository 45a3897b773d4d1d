package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * One theme: a name and its map of colour keys to ARGB colours. The two built-in themes come from
 * the app's raw resources and have no file; a theme the user saves lives in a ".gtheme" file whose
 * name is also the theme's name, so a duplicate check must compare names with and without the
 * extension.
 */
public final class ThemeInfo {
    public final String name;
    /** Null for a built-in theme. */
    public final File file;
    public final Map<String, Integer> colors;

    public ThemeInfo(String name, File file, Map<String, Integer> colors) {
        this.name = name;
        this.file = file;
        this.colors = Collections.unmodifiableMap(colors);
    }

    @Override
    public String toString() {
        return name;
    }
}
