package unnamed;

import com.pelbenix.messenger.view.DownloadManager;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Func;

import java.util.List;

/**
 * The main screen's start asks the download library for every download it keeps: each goes
 * through the download manager's update path, so messages and assets catch up with downloads
 * that finished (or whose files went missing) while the app was not running.
 */
public final class DownloadListener implements Func<List<Download>> {
    private final DownloadManager manager;

    public DownloadListener(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(List<Download> downloads) {
        for (Download download : downloads) {
            manager.onDownloadUpdated(download);
        }
    }
}
