package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.io.File;

/**
 * The storage usage screen (the settings row of kind 3): the space the app's media and files
 * take (its root folder, where downloads and sent media go), the space its cache takes (the image
 * loader's disk cache and the copies made for sharing), and the free space left. Clearing the
 * cache empties the cache folders; media stay. Sizes are measured off the main thread.
 */
public class CacheSettingsFragment extends BaseFragment {
    private RowSettingsDetailItemBinding media;
    private RowSettingsDetailItemBinding cache;
    private RowSettingsDetailItemBinding free;
    private Button clear;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cache_settings, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.memory_mangement);

        media = row(root, R.id.media_usage, R.string.media_usage);
        cache = row(root, R.id.cache_usage, R.string.cache_usage);
        free = row(root, R.id.free_space, R.string.free_space);
        clear = root.findViewById(R.id.clear_cache);
        clear.setOnClickListener(v -> measure(true));
        measure(false);
        return root;
    }

    private static RowSettingsDetailItemBinding row(View root, int id, int titleRes) {
        RowSettingsDetailItemBinding row = RowSettingsDetailItemBinding.bind(root.findViewById(id));
        row.title.setText(titleRes);
        row.title.setTextColor(Theme.getColor("cardviewText"));
        row.subtitle.setTextColor(Theme.getColor("listSubTitle"));
        row.subtitle.setText(R.string.calculating);
        return row;
    }

    /** Measures the folders in the background, first emptying the cache when clearCache is set. */
    private void measure(boolean clearCache) {
        clear.setEnabled(false);
        Context context = requireContext().getApplicationContext();
        File mediaFolder = SmsApp.rootPath != null ? new File(SmsApp.rootPath) : context.getFilesDir();
        File[] cacheFolders = {context.getCacheDir(), context.getExternalCacheDir()};
        SmsApp.executor.execute(() -> {
            if (clearCache) {
                // The image loader forgets its cache first, so it starts a new one afterwards.
                Glide.get(context).clearDiskCache();
                for (File folder : cacheFolders) {
                    deleteContents(folder);
                }
            }
            long mediaBytes = size(mediaFolder);
            long cacheBytes = 0;
            for (File folder : cacheFolders) {
                cacheBytes += size(folder);
            }
            long freeBytes = mediaFolder.getUsableSpace();
            long cacheTotal = cacheBytes;
            AndroidUtilities.runOnUIThread(() -> {
                if (getView() == null) return;
                media.subtitle.setText(Formatter.formatShortFileSize(context, mediaBytes));
                cache.subtitle.setText(Formatter.formatShortFileSize(context, cacheTotal));
                free.subtitle.setText(Formatter.formatShortFileSize(context, freeBytes));
                clear.setEnabled(cacheTotal > 0);
            });
        });
    }

    /** The bytes of the files under a folder (0 for none). */
    private static long size(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.isFile() ? file.length() : 0;
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    private static void deleteContents(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
