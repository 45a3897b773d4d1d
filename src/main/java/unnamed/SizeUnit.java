/*
 * Tells whether a size value is a percentage or a count of pixels.
 */
package unnamed;

public enum SizeUnit {
    PERCENT,
    PIXELS
}
