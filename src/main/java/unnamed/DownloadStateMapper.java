/*
 * Turns a stored integer code back into a Fetch download Status.
 */
package unnamed;

import com.tonyodev.fetch2.Status;

public final class DownloadStateMapper {

    /**
     * Codes 0 to 9 map in order from NONE to ADDED. Any other value, negatives included, falls
     * back to NONE, so an unknown code reads the same as 0.
     */
    public static final Status fromCode(int i) {
        switch (i) {
            case 0:
                return Status.NONE;
            case 1:
                return Status.QUEUED;
            case 2:
                return Status.DOWNLOADING;
            case 3:
                return Status.PAUSED;
            case 4:
                return Status.COMPLETED;
            case 5:
                return Status.CANCELLED;
            case 6:
                return Status.FAILED;
            case 7:
                return Status.REMOVED;
            case 8:
                return Status.DELETED;
            case 9:
                return Status.ADDED;
            default:
                return Status.NONE;
        }
    }
}
