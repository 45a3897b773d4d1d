package unnamed;

/** A surface's fill: one colour, packed as compiled Compose code passes colours. */
public final class SolidBackground {
    public final long color;

    public SolidBackground(long color) {
        this.color = color;
    }
}
