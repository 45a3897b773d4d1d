/*
 * Holds an api object, and a static sticker-info path built once at class load by joining the chat
 * base URL with "/user/stickerInfo.json".
 */
package unnamed;

public final class StickerInfoApi {
    public static final StickerInfoCompanion Companion = new StickerInfoCompanion();
    public static final String stickerInfoPath = SuspendCheck.joinPath(ChatConstants.baseUrl, "/user/stickerInfo.json");
    public final ListenerKind api;

    public StickerInfoApi(ListenerKind listenerKind) {
        this.api = listenerKind;
    }
}
