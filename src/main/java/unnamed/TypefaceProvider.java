package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * The app's fonts by style number, each loaded once and shared by every view. The numbers are
 * the ones the screens pass: 2 body text, 3 titles and names, 4 phone numbers and codes (a Latin
 * face, so digits keep their Western shape), 5 small secondary text such as dates and subtitles,
 * 6 emphasised text such as a poll's question. Any other number gets the body font. The faces
 * are the system's sans-serif family; the app ships no font files.
 */
public final class TypefaceProvider {
    public static final int REGULAR = 2;
    public static final int MEDIUM = 3;
    public static final int NUMBERS = 4;
    public static final int LIGHT = 5;
    public static final int BOLD = 6;

    private static final TypefaceProvider instance = new TypefaceProvider();

    private final SparseArray<Typeface> cache = new SparseArray<>();

    private TypefaceProvider() {
    }

    public static TypefaceProvider getInstance() {
        return instance;
    }

    public static Typeface getTypeface(int style) {
        return instance.load(style);
    }

    public static Typeface get(int style) {
        return instance.load(style);
    }

    /** Drops the loaded fonts, so the next request creates them again. */
    public void reset() {
        synchronized (cache) {
            cache.clear();
        }
    }

    private Typeface load(int style) {
        synchronized (cache) {
            Typeface typeface = cache.get(style);
            if (typeface == null) {
                typeface = create(style);
                cache.put(style, typeface);
            }
            return typeface;
        }
    }

    private static Typeface create(int style) {
        switch (style) {
            case MEDIUM:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case NUMBERS:
                // A plain Latin face, so digits keep their Western shape in any language.
                return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
            case LIGHT:
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            case BOLD:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            default:
                return Typeface.DEFAULT;
        }
    }
}
