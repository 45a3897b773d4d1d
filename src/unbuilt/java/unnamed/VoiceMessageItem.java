/*
 * Message item type for voice messages, built with the voice wave drawable id and shared through
 * the VOICE instance.
 */
package unnamed;

public final class VoiceMessageItem extends MessageItemType {
    public static final VoiceMessageItem VOICE = new VoiceMessageItem(DrawableIds.ic_nd_voice_wave);

    public VoiceMessageItem(int i) {
        super(i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any VoiceMessageItem equals any other, which matches hashCode returning one constant.
        return obj instanceof VoiceMessageItem;
    }

    public int hashCode() {
        return -234992101;
    }

    public String toString() {
        return "Voice";
    }
}
