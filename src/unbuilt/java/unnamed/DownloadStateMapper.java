package unnamed;

public final class DownloadStateMapper {

    /**
     * Codes 0 to 9 map one-to-one in the order shown. Any other code, including negatives, reads
     * as NONE, the same as 0.
     */
    public static final DownloadStatus fromCode(int i) {
        switch (i) {
            case 0:
                return DownloadStatus.NONE;
            case 1:
                return DownloadStatus.QUEUED;
            case 2:
                return DownloadStatus.DOWNLOADING;
            case 3:
                return DownloadStatus.PAUSED;
            case 4:
                return DownloadStatus.COMPLETED;
            case 5:
                return DownloadStatus.CANCELLED;
            case 6:
                return DownloadStatus.FAILED;
            case 7:
                return DownloadStatus.REMOVED;
            case 8:
                return DownloadStatus.DELETED;
            case 9:
                return DownloadStatus.ADDED;
            default:
                return DownloadStatus.NONE;
        }
    }
}
