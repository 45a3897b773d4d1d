package unnamed;

import java.io.Serializable;

/**
 * A location message's data, parsed with Gson from the message's msgData and parcelled with
 * writeSerializable.
 */
public final class LocationModel implements Serializable {
    private static final long serialVersionUID = 1L;

    // 0 for a fixed location. MessageModel.isLive counts a period above 0, or exactly -2, as a
    // live location.
    private long livePeriod;

    public final long getLivePeriod() {
        return livePeriod;
    }

    /**
     * Whether the location carries a sharing period. The chat screen tests it as "a non-zero
     * period" both where a tap on such a message opens its options and where those options leave
     * out copy and the extra items.
     */
    public final boolean isValid() {
        return livePeriod != 0L;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LocationModel && ((LocationModel) obj).livePeriod == livePeriod);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(livePeriod);
    }

    @Override
    public final String toString() {
        return "LocationModel(livePeriod=" + livePeriod + ")";
    }
}
