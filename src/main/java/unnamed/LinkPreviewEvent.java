package unnamed;

/** Posted when a text message's link preview arrived, so that its cell shows it. */
public final class LinkPreviewEvent {
    /** The chat of the message. */
    public final long to;
    public final long serverId;
    public final WebLinkModel preview;

    public LinkPreviewEvent(long to, long serverId, WebLinkModel preview) {
        this.to = to;
        this.serverId = serverId;
        this.preview = preview;
    }
}
