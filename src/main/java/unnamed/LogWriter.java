package unnamed;

import android.util.Log;

/**
 * The app's diagnostic log: one line per event, under the caller's tag, marked with the account
 * slot it concerns.
 */
public final class LogWriter {

    private LogWriter() {
    }

    /** data: extra detail written after the message, or null for none. */
    public static void write(int account, String tag, String message, Object data) {
        StringBuilder line = new StringBuilder("[account ").append(account).append("] ").append(message);
        if (data != null) {
            line.append(' ').append(data);
        }
        Log.i(tag, line.toString());
    }
}
