/*
 * Runs one of several operations, chosen by actionType, on four untyped arguments that run() casts
 * to the types that operation needs. Most numbers forward the arguments to a static method of a
 * media, camera, download, dialog or work library class. Any number not listed goes to
 * Schedulers.b. Action 4 copies a file into a public storage folder, reports progress on a dialog
 * and adds the result to the gallery.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.tonyodev.fetch2.Download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ActionRunner2 implements Runnable {

    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * 0 to 7 pick a case in run(); any other value falls to the default case.
     */
    public final int actionType;        // Selects the action that run() performs

    public ActionRunner2(Object obj0, Object obj1, Object obj2, Object obj3, int type) {
        this.actionType = type;
        firstArg = obj0;
        secondArg = obj1;
        thirdArg = obj2;
        fourthArg = obj3;
    }

    @Override
    public final void run() {
        try {
            switch (actionType) {
                case 0:
                    // A wrong actionType for the stored arguments fails at these casts with
                    // ClassCastException.
                    BasePreloadManager.i((BasePreloadManager<Object>) firstArg, (MediaItem) secondArg, (PreloadState) thirdArg, (PreloadException) fourthArg);
                    return;
                case 1:
                    BasePreloadManager.j((BasePreloadManager<Object>) firstArg, (MediaSource) secondArg, (PreloadState) thirdArg, (PreloadException) fourthArg);
                    return;
                case 2:
                    DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) firstArg, (DynamicRange) secondArg, (Map) thirdArg, (CallbackToFutureAdapter.Completer) fourthArg);
                    return;
                case 3:
                    DualSurfaceProcessor.h((DualSurfaceProcessor) firstArg, (DynamicRange) secondArg, (Map) thirdArg, (CallbackToFutureAdapter.Completer) fourthArg);
                    return;
                case 4:
                    String mediaType = (String) firstArg;
                    String originalName = (String) secondArg;
                    File sourceFile = (File) thirdArg;
                    ProgressDialog progressDialog = (ProgressDialog) fourthArg;

                    try {
                        File targetFile;
                        long startTime;
                        // Images go to Pictures and videos to Movies; any other media type, or
                        // null, goes to Downloads.
                        String envDirectory = Environment.DIRECTORY_DOWNLOADS;
                        if ("msgImage".equals(mediaType)) {
                            envDirectory = Environment.DIRECTORY_PICTURES;
                        } else if ("msgVideo".equals(mediaType)) {
                            envDirectory = Environment.DIRECTORY_MOVIES;
                        }

                        // Files are placed in a subfolder named after the app_name_en string,
                        // created if absent.
                        File appDir = new File(Environment.getExternalStoragePublicDirectory(envDirectory), LocaleController.getString(StringIds.app_name_en));
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }

                        // Only the last path part of the given name is kept, so "a/b/photo.jpg"
                        // becomes "photo.jpg"; an empty or null name is passed through.
                        String fileName = TextUtils.isEmpty(originalName) ? originalName : new File(originalName).getName();
                        // Names of 4 characters or fewer, or empty names, use a timestamp name
                        // instead.
                        if (!TextUtils.isEmpty(fileName) && fileName.length() > 4) {
                            targetFile = new File(appDir, fileName);
                            int copyIndex = 1;
                            // Clashing names get a numbered suffix before the extension:
                            // "photo.jpg" tries "photo(1).jpg", then "photo(2).jpg", until one is
                            // free; a name without a dot gets the suffix at the end.
                            while (targetFile.exists()) {
                                int dotIndex = fileName.lastIndexOf(".");
                                if (dotIndex > 0) {
                                    String namePart = fileName.substring(0, dotIndex);
                                    String extPart = fileName.substring(dotIndex);
                                    targetFile = new File(appDir, namePart + "(" + copyIndex + ")" + extPart);
                                } else {
                                    targetFile = new File(appDir, fileName + "(" + copyIndex + ")");
                                }
                                copyIndex++;
                            }
                        } else {
                            // The timestamp name keeps the source file's extension, so a source
                            // "x.mp4" copied at 1000 ms is saved as "1000.mp4".
                            long currentTime = System.currentTimeMillis();
                            String extension = "";
                            if (sourceFile.getPath().lastIndexOf(".") > 0) {
                                extension = sourceFile.getPath().substring(sourceFile.getPath().lastIndexOf("."));
                            }
                            targetFile = new File(appDir, currentTime + extension);
                        }

                        // Starting 500 ms in the past makes the first chunk report progress at
                        // once; after that, reports come at most every 500 ms.
                        startTime = System.currentTimeMillis() - 500;
                        FileChannel srcChannel = null;
                        FileChannel dstChannel = null;
                        boolean copied = false;

                        try {
                            srcChannel = new FileInputStream(sourceFile).getChannel();
                            dstChannel = new FileOutputStream(targetFile).getChannel();
                            long size = srcChannel.size();
                            long position = 0;
                            while (position < size) {
                                // Copies in 4096-byte steps so progress can be reported between
                                // steps.
                                dstChannel.transferFrom(srcChannel, position, Math.min(4096, size - position));
                                if (progressDialog != null && startTime <= System.currentTimeMillis() - 500) {
                                    startTime = System.currentTimeMillis();
                                    // Percent is the copied share of the size, so position 8192 of
                                    // 16384 posts 50.
                                    AndroidUtilities.runOnUiThread(new ProgressRunnable(progressDialog, (int) ((position / (float) size) * 100), 0));
                                }
                                position += 4096;
                            }
                            copied = true;
                        } finally {
                            if (srcChannel != null) srcChannel.close();
                            if (dstChannel != null) dstChannel.close();
                            // The target is added to the gallery only when the copy completed.
                            if (copied) AndroidUtilities.addToGallery(Uri.fromFile(targetFile));
                        }
                    } catch (Exception e) {
                        // Ignored
                    }
                    if (progressDialog != null) {
                        // Posted to the UI thread whether or not the copy succeeded.
                        AndroidUtilities.runOnUiThread(new DialogRunnable(progressDialog, 6));
                    }
                    return;
                case 5:
                    ImageCapture.f((ImageCapture) firstArg, (ImageCapture.OutputFileOptions) secondArg, (Executor) thirdArg, (ImageCapture.OnImageSavedCallback) fourthArg);
                    return;
                case 6:
                    ((DownloadErrorListener) firstArg).onError((Download) secondArg, (DownloadErrorCode) thirdArg, (Throwable) fourthArg);
                    return;
                case 7:
                    InfoDialogFragment dialog = (InfoDialogFragment) firstArg;
                    String title = (String) secondArg;
                    String message = (String) thirdArg;
                    String actionTitle = (String) fourthArg;

                    InfoDialogCompanion Companion = InfoDialogFragment.Companion;
                    InfoDialogHelper adapter = dialog.getHelper();
                    // The getClass calls make a null context or helper fail here with
                    // NullPointerException before handle runs.
                    Context context = dialog.requireContext();
                    context.getClass();
                    adapter.getClass();
                    InfoDialogHelper.handle(context, title, message, actionTitle);
                    return;
                default:
                    Schedulers.b((List) firstArg, (WorkGenerationalId) secondArg, (Configuration) thirdArg, (WorkDatabase) fourthArg);
                    return;
            }
        } catch (Throwable e) {
            throw e;
        }
    }
}
