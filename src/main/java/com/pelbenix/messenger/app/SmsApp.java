package com.pelbenix.messenger.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.gson.Gson;
import com.pelbenix.messenger.call.rtc.CallManager;
import com.pelbenix.messenger.mvvm.data.localdatasource.os.simcardcall.SimCardCallHandlerDefault;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application object and the global facade the screens, services and models reach for: the
 * application context, the main-thread handler, a background executor, the event bus and the JSON
 * parser. The static fields are filled in onCreate, before any activity or service starts.
 */
public class SmsApp extends Application implements Configuration.Provider {
    public static volatile SmsApp app;
    public static volatile SmsApp instance;
    public static volatile Context context;
    public static volatile Context appContext;
    public static volatile Context applicationContext;
    /** The context activities wrap with their locale; starts as the application context. */
    public static volatile Context baseContext;

    /** All three post to the main thread. */
    public static volatile Handler handler;
    public static volatile Handler applicationHandler;
    public static volatile Handler uiHandler;

    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static final EventBus eventBus = EventBus.getDefault();

    /** Folder of the app's own files: sent voice, video and downloads live below it. */
    public static volatile String rootPath;
    public static volatile String storagePath;
    public static volatile String appDirectory;

    /** Time of day shown beside a message. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);

    public static volatile String currentActivityName;
    public static final ArrayList<String> activityNames = new ArrayList<>();
    /** Version code the app ran with before this start; -1 on a first start. */
    public static int lastVersionCode = -1;
    public static boolean openMarketOnStart;
    /** 1 while one of the app's activities is in front, 0 while the app is in the background. */
    public static volatile int appState;

    /**
     * The messages the forward picker sends, oldest sender first; the chat screen fills it just
     * before it opens the picker or the forward dialog.
     */
    public static final ArrayList<Parcelable> forwardList = new ArrayList<>();

    /** Messages and downloads whose lost file DownloadManager doesn't fetch again by itself. */
    public static final DownloadState downloadState = new DownloadState();

    private static final JsonParser jsonParser = new JsonParser();
    private volatile boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        context = getApplicationContext();
        appContext = context;
        applicationContext = context;
        baseContext = context;
        Handler main = new Handler(Looper.getMainLooper());
        handler = main;
        applicationHandler = main;
        uiHandler = main;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                appState = 1;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                appState = 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        initialize();
        // The SIM line's calls are followed from the start, so the app's calls yield to them.
        SimCardCallHandlerDefault simLine = new SimCardCallHandlerDefault(context);
        simLine.register();
        CallManager.instance.simLine = simLine;
    }

    /**
     * Makes the app's folders. Safe to call again: activities call it on every create, and the
     * work is done once.
     */
    public void initialize() {
        if (initialized) return;
        synchronized (this) {
            if (initialized) return;
            File dir = getExternalFilesDir(null);
            if (dir == null) dir = getFilesDir();
            dir.mkdirs();
            rootPath = dir.getAbsolutePath();
            storagePath = rootPath;
            appDirectory = rootPath;
            initialized = true;
        }
    }

    public static SmsApp getInstance() {
        return instance;
    }

    /**
     * WorkManager starts on its first use with this (the call workers run through it); the app
     * runs in one process, its package's.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    public static EventBus eventBus() {
        return eventBus;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    public static EventBus getBus() {
        return eventBus;
    }

    public static JsonParser getJsonParser() {
        return jsonParser;
    }

    public static JsonParser getJsonConverter() {
        return jsonParser;
    }

    /** Posts an event of one account on the main thread; subscribers tell accounts apart. */
    public static void postEvent(int account, Object event) {
        runOnMain(() -> eventBus.post(event));
    }

    /** Runs a task that tells an account's screens of a change, on the main thread. */
    public static void notifyAccount(int account, Runnable task) {
        runOnMain(task);
    }

    /** Posts an event that concerns every account on the main thread. */
    public static void broadcastEvent(Object event) {
        runOnMain(() -> eventBus.post(event));
    }

    /** Runs work off the main thread, one task after another. */
    public static void runOnBackgroundThread(Runnable task) {
        backgroundExecutor.execute(task);
    }

    /** An activity of the app pauses; appState follows every activity's pause (the lifecycle callbacks). */
    public static void onActivityPaused() {
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else handler.post(runnable);
    }

    /** Reads and writes the server's JSON payloads (Gson, which honours the field annotations). */
    /** Message ids and download ids kept out of auto-download for this run of the app. */
    public static final class DownloadState {
        public final Set<Long> excludedMessageIds = ConcurrentHashMap.newKeySet();
        public final Set<Integer> excludedDownloadIds = ConcurrentHashMap.newKeySet();
    }

    public static final class JsonParser {
        private final Gson gson = new Gson();

        public <T> T parse(Class<T> type, String json) {
            return gson.fromJson(json, type);
        }

        public String toJson(Object value) {
            return gson.toJson(value);
        }
    }
}
