package com.pelbenix.messenger.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.icu.text.DisplayContext;
import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.ULocale;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import unnamed.AccountEvent;
import unnamed.ConnectionManager;
import unnamed.LocaleController;

/**
 * The app's helpers around Android: screen metrics and dp, the main thread, toasts, the keyboard,
 * drawables and theme colours, the network state, file paths of shared content, and the text
 * formats of the chat screens. Everything here is static.
 */
public final class AndroidUtilities {
    /** Tag of the app's log lines. */
    public static final String logTag = "Messenger";
    /*
     * Older screens read the log tag under these names before logging an error; they are
     * non-null while error logging is on, which it always is.
     */
    public static final Object logger = logTag;
    public static final Object errorLogger = logTag;
    public static final Object errorMarker = logTag;

    /** Guards state that the UI and the background queues share. */
    public static final Object lock = new Object();
    public static final Object syncLock = lock;
    public static final Object syncObject = lock;
    public static final Object LOCK = lock;
    public static final Object sharedState = lock;

    public static final AndroidUtilities INSTANCE = new AndroidUtilities();
    public static final AndroidUtilities instance = INSTANCE;

    /** Screen density (pixels per dp); checkDisplaySize keeps it current. */
    public static float density;
    /** The size of the app's window in pixels. */
    public static final Point displaySize = new Point();
    /** The same point as displaySize. */
    public static final Point displayInfo = displaySize;
    /** The whole screen in pixels, system bars included. */
    public static final Point screenSize = new Point();
    /** The configuration orientation the activities last saw. */
    public static int orientation;
    public static int displayOrientation;
    /**
     * classGuid of the screen that last set the window's soft-input mode on resume; a screen that
     * pauses changes the mode back only while it is still this one.
     */
    public static int lastFragmentId;

    private static float xdpi;
    private static float ydpi;

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** Accounts without a photo get one of these, the same for the same user every time. */
    private static final String[] AVATAR_COLORS = {
            "#E57373", "#F06292", "#BA68C8", "#7986CB", "#4FC3F7", "#4DB6AC", "#81C784", "#FFB74D"
    };

    private static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z/][^>]*>");

    static {
        // Cells size themselves while their classes load, before any activity measured the
        // screen, so the system metrics stand in until checkDisplaySize runs.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        density = metrics.density;
        xdpi = metrics.xdpi;
        ydpi = metrics.ydpi;
        displaySize.set(metrics.widthPixels, metrics.heightPixels);
        screenSize.set(metrics.widthPixels, metrics.heightPixels);
    }

    private AndroidUtilities() {
    }

    // ---- screen ----

    /** Reads the density and the window and screen sizes again, e.g. after a rotation. */
    @SuppressWarnings("deprecation")
    public static void checkDisplaySize(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;
        xdpi = metrics.xdpi;
        ydpi = metrics.ydpi;
        orientation = resources.getConfiguration().orientation;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager != null ? manager.getDefaultDisplay() : null;
        if (display != null) {
            display.getSize(displaySize);
            display.getRealSize(screenSize);
        } else {
            displaySize.set(metrics.widthPixels, metrics.heightPixels);
            screenSize.set(metrics.widthPixels, metrics.heightPixels);
        }
    }

    /**
     * A configuration change (rotation, night mode, font size) arrives with the device's language;
     * the app's own is put back before the activity applies the change, as on create.
     */
    @SuppressWarnings("deprecation")
    public static void updateConfiguration(Activity activity, Configuration newConfig) {
        Locale locale = LocaleController.getInstance().locale;
        if (locale == null) return;
        newConfig.setLocale(locale);
        newConfig.setLayoutDirection(locale);
        Resources resources = activity.getResources();
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
    }

    /** dp to pixels, rounded up so that a thin line never vanishes; 0 stays 0. */
    public static int dp(float value) {
        if (value == 0) return 0;
        return (int) Math.ceil(density * value);
    }

    public static int dpInt(int value) {
        return dp(value);
    }

    public static int dpToPx(float value) {
        return dp(value);
    }

    /** A length in centimetres as pixels along x or y, for gestures that must feel alike on any screen. */
    public static float toPixels(float centimetres, boolean alongX) {
        return centimetres / 2.54f * (alongX ? xdpi : ydpi);
    }

    public static boolean isLandscape() {
        return currentOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return currentOrientation() != Configuration.ORIENTATION_LANDSCAPE;
    }

    private static int currentOrientation() {
        Context context = SmsApp.context;
        return context != null ? context.getResources().getConfiguration().orientation : orientation;
    }

    /**
     * Holds the activity in the orientation it has now (a round video records without the screen
     * turning); unlockOrientation gives rotation back to the sensor and the user's setting.
     */
    public static void lockOrientation(Activity activity) {
        if (activity == null) return;
        activity.setRequestedOrientation(currentOrientation() == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    public static void unlockOrientation(Activity activity) {
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public static boolean isTablet() {
        Context context = SmsApp.context;
        Configuration config = (context != null ? context.getResources() : Resources.getSystem()).getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    public static int getStatusBarHeight() {
        return systemDimension("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return systemDimension("navigation_bar_height");
    }

    private static int systemDimension(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    // ---- main thread ----

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /** Posts to the main thread, after delayMillis when it is positive; never runs inline. */
    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        if (delayMillis <= 0) uiHandler.post(runnable);
        else uiHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        runOnUIThread(runnable, delayMillis);
    }

    public static void runOnUi(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void post(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        runOnUIThread(runnable, delayMillis);
    }

    public static void runDelayed(long delayMillis, Runnable runnable) {
        runOnUIThread(runnable, delayMillis);
    }

    public static void runOnUiThreadDelayed(long delayMillis, Runnable runnable) {
        runOnUIThread(runnable, delayMillis);
    }

    public static void postDelayed(long delayMillis, Runnable runnable) {
        runOnUIThread(runnable, delayMillis);
    }

    /** Drops a posted runnable that has not run yet. */
    public static void cancelRunOnUiThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    // ---- toasts ----

    public static void showToast(int textRes) {
        showToast(SmsApp.context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /** Shows a toast from any thread; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public static void showToast(String text, int duration) {
        if (TextUtils.isEmpty(text)) return;
        runOnUIThread(() -> Toast.makeText(SmsApp.context, text, duration).show());
    }

    public static void showToastText(String text, int duration) {
        showToast(text, duration);
    }

    public static void showToastMessage(String text, int duration) {
        showToast(text, duration);
    }

    /** A server message for the user: kept on screen longer than a plain toast. */
    public static void showMessage(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /** Tells the user that no app on the device can open a media message of the given type. */
    public static void showErrorToast(Context context, String messageType) {
        int text = "msgVideo".equalsIgnoreCase(messageType) ? R.string.utils_no_video_player : R.string.utils_no_file_viewer;
        showToast(context.getString(text), Toast.LENGTH_SHORT);
    }

    // ---- progress dialogs ----

    /** A "please wait" dialog with the text textRes, not shown yet; the caller shows and dismisses it. */
    public static AlertDialog createProgressDialog(int textRes, Activity activity) {
        return createProgress(activity, textRes);
    }

    public static AlertDialog createProgress(Context context, int textRes) {
        AlertDialog dialog = new AlertDialog(context, AlertDialog.TYPE_PROGRESS);
        dialog.message = LocaleController.getString(textRes);
        return dialog;
    }

    /** Shows a "please wait" dialog with the text textRes and returns it for dismissing. */
    public static AlertDialog showProgressDialog(int textRes, Activity activity) {
        AlertDialog dialog = createProgressDialog(textRes, activity);
        dialog.show();
        return dialog;
    }

    // ---- keyboard ----

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null && activity.getWindow() != null) view = activity.getWindow().getDecorView();
        hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(View view) {
        hideKeyboard(view);
    }

    /** Opens the soft keyboard for view, e.g. a page's input field when the page is shown. */
    public static void showKeyboard(View view) {
        if (view == null) return;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A screen with a text input came up: its window resizes with the soft keyboard again, which a
     * panel standing in for the keyboard (the chat's emoji panel) turns off while it shows.
     */
    public static void register(int account, Fragment screen) {
        Activity activity = screen.getActivity();
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Shakes view sideways to say "no": six 50 ms moves of x dp, alternating in direction, the last
     * one back to rest. step counts the moves made; callers start at 0.
     */
    public static void shakeView(View view, float x, int step) {
        if (view == null) return;
        if (step == 6) {
            view.setTranslationX(0);
            return;
        }
        view.animate().translationX(dp(x)).setDuration(50)
                .withEndAction(() -> shakeView(view, step == 4 ? 0 : -x, step + 1)).start();
    }

    // ---- drawables and colours ----

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return getDrawable(context, resId);
    }

    /** A copy of the drawable painted in one colour; the shared resource stays untinted. */
    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        Drawable drawable = getDrawable(context, resId);
        if (drawable == null) return null;
        drawable = drawable.mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }

    public static void setTintedIcon(ImageView view, int resId, int color) {
        view.setImageDrawable(getTintedDrawable(view.getContext(), resId, color));
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(SmsApp.context, colorRes);
    }

    /** The theme's primary, primary dark, accent and control colours, in that order. */
    public static int[] getThemeColors(Context context) {
        int[] attrs = {android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark,
                android.R.attr.colorAccent, android.R.attr.colorControlNormal};
        int[] colors = new int[attrs.length];
        TypedArray values = context.getTheme().obtainStyledAttributes(attrs);
        try {
            for (int i = 0; i < attrs.length; i++) colors[i] = values.getColor(i, Color.GRAY);
        } finally {
            values.recycle();
        }
        return colors;
    }

    /** The theme's accent colour first, then its primary colour. */
    public static int[] getAccentColors(Context context) {
        int[] colors = getThemeColors(context);
        return new int[]{colors[2], colors[0]};
    }

    /** The colour (#RRGGBB) of a user's letter avatar, fixed per user id. */
    public static String getAvatarColor(long userId) {
        return AVATAR_COLORS[(int) Math.abs(userId % AVATAR_COLORS.length)];
    }

    /**
     * The service's own accounts (ids 1 to 10) speak in system chats: they have no profile, no
     * presence and are no contacts (the screens open profiles and look up users only above 10).
     */
    public static boolean isSystemChat(int account, long userId) {
        return userId > 0 && userId <= 10;
    }

    // ---- device and system ----

    /**
     * An id of this installation that the server ties sessions to: the system's Android id, or a
     * random id kept in the app's preferences where the system has none.
     */
    public static String getDeviceUniqueId() {
        Context context = SmsApp.context;
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) return id;
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        synchronized (lock) {
            id = prefs.getString("unique_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("unique_id", id).apply();
            }
        }
        return id;
    }

    public static String getDeviceUid() {
        return getDeviceUniqueId();
    }

    public static String uniqueId() {
        return getDeviceUniqueId();
    }

    /** True while a service of this app with the given class runs. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) SmsApp.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }

    public static boolean isPictureInPictureSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public static boolean hasPictureInPictureSupport(Context context) {
        return isPictureInPictureSupported(context);
    }

    /**
     * The live screen is going away. It can shrink to picture-in-picture, where it runs in a
     * task of its own, so when its stream has finished the app's own screens are brought back to
     * the front; a screen closed while its stream goes on leaves the user where they are.
     */
    public static void closeLiveStream(Activity activity, boolean finished) {
        if (!finished) {
            return;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            activity.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    /** PendingIntent flags with FLAG_IMMUTABLE added, as Android 12 and later demand. */
    public static int pendingIntentFlags(int flags) {
        return flags | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Whether the user keeps the server connection alive in a foreground service (the settings
     * switch); stored in the app's default preferences, off until switched on.
     */
    public static boolean isStableConnectionEnabled() {
        Context context = SmsApp.context;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("keep_alive_connection", false);
    }

    public static boolean isKeepAliveEnabled() {
        return isStableConnectionEnabled();
    }

    /** The settings switch: stores whether the connection is kept alive in the foreground service. */
    public static void setStableConnectionEnabled(boolean enabled) {
        Context context = SmsApp.context;
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("keep_alive_connection", enabled).apply();
    }

    /** The keep-alive service shows a notification, so it can be switched only while notifications are allowed. */
    public static boolean canChangeKeepAlive() {
        return NotificationManagerCompat.from(SmsApp.context).areNotificationsEnabled();
    }

    /** True when an app store on the device can show this app's page. */
    public static boolean isMarketEnabled() {
        Context context = SmsApp.context;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Opens a link in the browser (or the app that owns it); a link without a scheme is taken as https. */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) uri = Uri.parse("https://" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            SmsApp.context.startActivity(intent);
        } catch (Exception e) {
            showToast(SmsApp.context.getString(R.string.utils_no_file_viewer), Toast.LENGTH_SHORT);
        }
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) SmsApp.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Sends a picked file to the account's open chat, as an answer to reply (null for none).
     * attachmentType 0 takes the message type from the file; any other sends it as a file.
     */
    public static void sendFile(int account, Activity activity, MessageModel reply, Object file, String path,
                                long duration, int attachmentType, String caption) {
        ChatMessageManager.getInstance(account).sendFile(ChatController.getInstance(account).chatId, file, path, duration,
                reply != null ? reply.serverId : 0L, attachmentType, caption);
    }

    /** Puts the account's unread total on the launcher icon; the second argument is unused. */
    public static void updateBadge(int account, Object unused) {
        ChatController.getInstance(account).updateBadge();
    }

    /**
     * Sends media picked in fragment's chat to the account's open chat, as an answer to the
     * server message replyId (0 for none); type 0 takes the message type from the file.
     */
    public static void sendMedia(int account, Activity activity, Fragment fragment, Object file, String path,
                                 long replyId, int type, String caption) {
        ChatMessageManager.getInstance(account).sendFile(ChatController.getInstance(account).chatId, file, path, 0L,
                replyId, type, caption);
    }

    /** Images such as a chat's wallpaper load unless Data Saver holds the account's data use down. */
    public static boolean canLoadImages(int account) {
        return !ConnectionManager.getInstance(account).isRestricted();
    }

    /** Lets the gallery see a file the app saved. */
    public static void addToGallery(Uri fileUri) {
        String path = getPath(fileUri);
        if (path != null) MediaScannerConnection.scanFile(SmsApp.context, new String[]{path}, null, null);
    }

    /** The activity pauses: the app is told (SmsApp.onActivityPaused). */
    public static void onActivityPaused(Activity activity) {
        SmsApp.onActivityPaused();
    }

    /** A fragment transaction may run only while the activity lives and has not saved its state. */
    public static boolean canShowFragment(FragmentActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && !activity.getSupportFragmentManager().isStateSaved();
    }

    /** The activity is neither finishing nor destroyed, and the fragment, when given, is attached. */
    public static boolean isActivityAlive(Activity activity, Fragment fragment) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && (fragment == null || fragment.isAdded());
    }

    // ---- network ----

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) SmsApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    /** Xiaomi's system keeps its own permission for showing screens from the background. */
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Logs the account in slot account off on this device and tells the main screen, which then
     * switches to another logged-in account or, with none left, shows the login. activity is the
     * screen that asked.
     */
    public static void logOff(int account, Activity activity) {
        AccountManager2.getInstance(account).logOff();
        SmsApp.eventBus.post(new AccountEvent(false));
    }

    /** True while the device has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        NetworkInfo network = activeNetwork();
        return network != null && network.isConnected();
    }

    /** Every account talks to the server over the device's network, so this is isConnected(). */
    public static boolean isConnected(int account) {
        return isConnected();
    }

    public static boolean isOnline() {
        return isConnected();
    }

    public static boolean isOnline(int account) {
        return isConnected();
    }

    public static boolean hasInternet() {
        return isConnected();
    }

    public static boolean isNetworkConnected(int account) {
        return isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected() {
        NetworkInfo network = activeNetwork();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    public static boolean isRoaming() {
        NetworkInfo network = activeNetwork();
        return network != null && network.isRoaming();
    }

    // ---- files ----

    /**
     * The file path behind a uri: a file uri's own path, or for shared content the file the
     * provider names, else a copy of the content in the app's cache. Null when nothing can be read.
     */
    public static String getPath(Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) return null;
        ContentResolver resolver = SmsApp.context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data");
                if (data >= 0 && !TextUtils.isEmpty(cursor.getString(data))
                        && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) name = cursor.getString(display);
            }
        } catch (Exception e) {
            logException(e);
        }
        if (TextUtils.isEmpty(name)) name = "shared_" + System.currentTimeMillis();
        File copy = new File(SmsApp.context.getCacheDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    public static String getPath(File file) {
        return file.getAbsolutePath();
    }

    public static String getPathFromUri(Uri uri) {
        return getPath(uri);
    }

    public static String toPath(Uri uri) {
        return getPath(uri);
    }

    public static String resolveUri(Uri uri) {
        return getPath(uri);
    }

    /** A new JPEG file in the app's image folder for a re-encoded copy of the given picture. */
    public static File createOutputFile(File source) {
        File folder = new File(SmsApp.rootPath, "Images");
        folder.mkdirs();
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        return new File(folder, name + "_" + System.currentTimeMillis() + ".jpg");
    }

    /** Decodes a picture from a file path or a content/file uri string; null when it is no picture. */
    public static Bitmap decodeBitmap(String source) {
        if (TextUtils.isEmpty(source)) return null;
        if (source.startsWith(ContentResolver.SCHEME_CONTENT + ":")) {
            try (InputStream in = SmsApp.context.getContentResolver().openInputStream(Uri.parse(source))) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                logException(e);
                return null;
            }
        }
        if (source.startsWith(ContentResolver.SCHEME_FILE + ":")) source = Uri.parse(source).getPath();
        return BitmapFactory.decodeFile(source);
    }

    // ---- text ----

    /** True when the whole text matches the regular expression. */
    public static boolean matches(String text, String regex) {
        return text != null && Pattern.compile(regex).matcher(text).matches();
    }

    public static boolean matchesPattern(String text, String regex) {
        return matches(text, regex);
    }

    /** True when the url's host is one of the hosts or a subdomain of one. */
    public static boolean matchesAnyHost(String url, Iterable<String> hosts) {
        if (url == null || hosts == null) return false;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        for (String candidate : hosts) {
            String h = candidate.toLowerCase(Locale.ROOT);
            if (host.equals(h) || host.endsWith("." + h)) return true;
        }
        return false;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    /** Up to two letters for a letter avatar: the first letters of the first two words, e.g. "JD". */
    public static String getInitials(String name) {
        if (name == null) return "";
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            initials.appendCodePoint(word.codePointAt(0));
            if (initials.codePointCount(0, initials.length()) == 2) break;
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    public static String extractInitials(String name) {
        return getInitials(name);
    }

    /** Seconds since 1970, the unit of the server's timestamps. */
    public static long getCurrentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Timestamps arrive in seconds, milliseconds or finer units; this brings them to milliseconds. */
    private static long toMillis(long time) {
        if (time < 2147483647L) return time * 1000L;
        while (time > 10000000000000L) time /= 1000L;
        return time;
    }

    /** A play time in milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000L;
        long hours = seconds / 3600;
        if (hours > 0) return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The day of a message for date headers: "Today", "Yesterday", else the date. */
    public static String formatDate(long date) {
        long time = toMillis(date);
        long now = System.currentTimeMillis();
        boolean today = sameDay(time, now);
        if (today || sameDay(time + DateUtils.DAY_IN_MILLIS, now)) {
            RelativeDateTimeFormatter formatter = RelativeDateTimeFormatter.getInstance(ULocale.getDefault(), null,
                    RelativeDateTimeFormatter.Style.LONG, DisplayContext.CAPITALIZATION_FOR_BEGINNING_OF_SENTENCE);
            return formatter.format(today ? RelativeDateTimeFormatter.Direction.THIS : RelativeDateTimeFormatter.Direction.LAST,
                    RelativeDateTimeFormatter.AbsoluteUnit.DAY);
        }
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(new Date(time));
    }

    /**
     * The list title of a chat that has no name of its own yet: its peer's id and, once known,
     * the day it started.
     */
    public static String buildChatTitle(int peerId, long date) {
        return date > 0 ? "#" + peerId + " \u00b7 " + formatDate(date) : "#" + peerId;
    }

    /** "last seen 5 minutes ago"; 0 (hidden by the user) reads "last seen recently". */
    public static String formatLastSeen(long lastSeen) {
        Context context = SmsApp.context;
        if (lastSeen <= 0) return context.getString(R.string.utils_last_seen_recently);
        CharSequence ago = DateUtils.getRelativeTimeSpanString(toMillis(lastSeen), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS);
        return context.getString(R.string.utils_last_seen_time, ago);
    }

    /** True when both timestamps fall on one calendar day of this device; every account shares its clock. */
    public static boolean isSameDay(int account, long first, long second) {
        return sameDay(toMillis(first), toMillis(second));
    }

    private static boolean sameDay(long firstMillis, long secondMillis) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(firstMillis);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(secondMillis);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** A count with the locale's grouping and digits, e.g. 12,345. */
    public static String formatNumber(long number) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(number);
    }

    /** A short count for likes and views: 999, 1.2K, 3M. */
    public static String formatCount(long count) {
        if (Math.abs(count) < 1000) return formatNumber(count);
        double value = count / 1000.0;
        String suffix = "K";
        if (Math.abs(count) >= 1000000) {
            value = count / 1000000.0;
            suffix = "M";
        }
        String text = String.format(Locale.US, "%.1f", value);
        if (text.endsWith(".0")) text = text.substring(0, text.length() - 2);
        return formatDigits(text + suffix);
    }

    /** The text with Persian digits while the app runs in Persian, else unchanged. */
    public static String formatDigits(String text) {
        return "fa".equals(Locale.getDefault().getLanguage()) ? toPersianDigits(text) : text;
    }

    public static String format(String text) {
        return formatDigits(text);
    }

    public static String toPersianDigits(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return out.toString();
    }

    /** A bot's or the server's text with its links made clickable. */
    public static CharSequence formatText(CharSequence text) {
        return addLinks(text, false, true);
    }

    /**
     * A message text with clickable web links, e-mail addresses and phone numbers. A message that
     * is a single emoji gets no links. The sending side (outgoing or not) does not change the
     * links: the bubble's TextView colours them.
     */
    public static SpannableStringBuilder formatText(CharSequence text, boolean singleEmoji, boolean outgoing) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (!singleEmoji && builder.length() > 0) {
            Linkify.addLinks(builder, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        }
        return builder;
    }

    /** Adds web and e-mail links, and phone links when asked; a single emoji stays as it is. */
    public static CharSequence addLinks(CharSequence text, boolean singleEmoji, Boolean phoneNumbers) {
        if (TextUtils.isEmpty(text) || singleEmoji) return text;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int mask = Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES;
        if (Boolean.TRUE.equals(phoneNumbers)) mask |= Linkify.PHONE_NUMBERS;
        Linkify.addLinks(builder, mask);
        return builder;
    }

    /**
     * A message body as plain text for copying and reply previews: HTML markup is dropped and its
     * entities decoded, line breaks kept, or turned into spaces when singleLine.
     */
    public static String toPlainText(String text, boolean singleLine) {
        if (TextUtils.isEmpty(text)) return "";
        String plain = text;
        if (HTML_TAG.matcher(text).find()) {
            plain = Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return singleLine ? plain.replaceAll("\\s*\\n\\s*", " ").trim() : plain;
    }

    public static String formatMessage(String text, boolean singleLine) {
        return toPlainText(text, singleLine);
    }

    /** A name for a one-line title: trimmed, and with line breaks as spaces when singleLine. */
    public static CharSequence formatDisplayText(CharSequence text, boolean singleLine) {
        if (text == null) return "";
        String value = text.toString().trim();
        return singleLine ? value.replaceAll("\\s*\\n\\s*", " ") : value;
    }

    // ---- logging ----

    public static void logException(Throwable error) {
        Log.e(logTag, String.valueOf(error.getMessage()), error);
    }

    public static void logError(Class<?> where, String action, Throwable error) {
        Log.e(logTag, where.getSimpleName() + "." + action, error);
    }
}
