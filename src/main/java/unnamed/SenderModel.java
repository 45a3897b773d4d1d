package unnamed;

import java.io.Serializable;

/**
 * The sender of a chat message. The message parcels it with writeSerializable, so it stays a plain
 * Serializable holder. The cells rewrite userId (to its negative) when the user's account is
 * deleted, so it is mutable.
 */
public final class SenderModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The sender's user id; 0 until the message is filled in. */
    public int userId;

    @Override
    public final boolean equals(Object obj) {
        // MessageModel compares its sender by value in its own equals.
        return this == obj || (obj instanceof SenderModel && ((SenderModel) obj).userId == userId);
    }

    @Override
    public final int hashCode() {
        return userId;
    }

    @Override
    public final String toString() {
        return "SenderModel(userId=" + userId + ")";
    }
}
