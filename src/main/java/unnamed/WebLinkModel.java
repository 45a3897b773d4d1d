package unnamed;

import java.io.Serializable;

/**
 * The link preview attached to a text message. MessageModel only keeps, compares and parcels it
 * (with writeSerializable); no code reads a member of it yet.
 */
public final class WebLinkModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
