/*
 * Static helpers that each wrap one platform call: reading from and measuring a MediaParser input,
 * casting an object to an input reader, building a WindowInsetsAnimation, and setting two named
 * MediaParser parameters. No method keeps any state.
 */
package unnamed;

import android.media.MediaParser;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class MediaParserCompat {

    /**
     * Reads up to i2 bytes into bArr starting at offset i and returns the reader's own count; an
     * IOException from the reader passes straight through.
     */
    public static int readBytes(MediaParser.InputReader inputReader, byte[] bArr, int i, int i2) throws java.io.IOException {
        int read = inputReader.read(bArr, i, i2);
        return read;
    }

    public static long getStreamLength(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }

    /**
     * Throws ClassCastException when obj is not an InputReader.
     */
    public static MediaParser.InputReader asInputReader(Object obj) {
        return (MediaParser.InputReader) obj;
    }

    public static WindowInsetsAnimation createInsetsAnimation(int flags, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(flags, interpolator, duration);
    }

    public static void ignoreAvcStream(MediaParser mediaParser) {
		mediaParser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", Boolean.TRUE);
    }

    public static void exposeCaptionFormats(MediaParser mediaParser, java.util.List<android.media.MediaFormat> captionFormats) {
		mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", captionFormats);
    }
}
