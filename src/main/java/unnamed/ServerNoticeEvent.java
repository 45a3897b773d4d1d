package unnamed;

import org.json.JSONObject;

/**
 * A notice from the server: payload has "text" and "show_alert" (a dialog when true, else a toast).
 */
public final class ServerNoticeEvent {
    public final JSONObject payload;

    public ServerNoticeEvent(JSONObject payload) {
        this.payload = payload;
    }
}
