/*
 * Cancellation exception whose message prefixes the given text; str must be non-null.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class UploadCancelledException extends CancellationException {
    public UploadCancelledException(String str) {
        super("Upload cancelled: ".concat(str));
    }
}
