/*
 * Runs the app's single host activity: screens are fragments placed mostly into
 * android.R.id.content, over a Compose main list kept in rootFrame, and restoreUi tears that tree
 * down and rebuilds it for the current account slot (BaseActivity.cachedValue, mirrored from
 * AccountManager2). Incoming intents go through handleIntent, which first runs stored-version
 * migrations and then routes shares, links, notification taps, replies and extras-only launches to
 * chat, share, market, profile or player screens. Event-bus handlers, registered in restoreUi and
 * unregistered in onDestroy, open the same screens for requests posted elsewhere. The lifecycle
 * methods keep connections, the custom-tab binding, the app-lock deadline and the lock-screen
 * permission prompt in step with the activity.
 */
package com.pelbenix.messenger.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.LinkHandler;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.helpers.Analytics;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.mvvm.core.services.call.CallService;
import com.pelbenix.messenger.services.GapStableConnectionService;
import com.pelbenix.messenger.services.LiveStreamService;
import com.pelbenix.messenger.services.MusicPlayerService;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.liveLocation.LocationService;
import com.pelbenix.messenger.view.DownloadManager;
import com.pelbenix.messenger.view.ResourcePreloadTask;
import com.pelbenix.messenger.view.AssetUtils;
import com.pelbenix.nasimrezvan.R;
import com.tonyodev.fetch2.Fetch;

import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountCleaner;
import unnamed.AccountEvent;
import unnamed.AccountHolder;
import unnamed.AccountSettings;
import unnamed.ActivityCallbacks;
import unnamed.HttpResponse;
import unnamed.ApiHosts;
import unnamed.AppConstants;
import unnamed.AppRuntime;
import unnamed.BackStackListener;
import unnamed.BackgroundRunner;
import unnamed.BackgroundTask;
import unnamed.BubbleResources;
import unnamed.CallLogFactory;
import unnamed.ChatEvent;
import unnamed.ChatFolderFragment;
import unnamed.ChatroomCallback;
import unnamed.ComposableHolder;
import unnamed.ConnectionManager;
import unnamed.ConnectionRefresher;
import unnamed.ConnectivityEvent;
import unnamed.ContactFragment;
import unnamed.ContactSync;
import unnamed.ControllerTask;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.CoroutineScopes;
import unnamed.CustomTabsCallbacks;
import unnamed.CustomTabsHelper;
import unnamed.DeferredTask;
import unnamed.DelayedCallback;
import unnamed.DelayedComposeOpen;
import unnamed.DelayedDummy;
import unnamed.DelayedFragmentTask;
import unnamed.DelayedIntentTask;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.DownloadListener;
import unnamed.ErrorObserver;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FolderManager;
import unnamed.FolderUpdateEvent;
import unnamed.FontHolder;
import unnamed.ForwardFragment;
import unnamed.FragmentHostActivity;
import unnamed.FragmentResultHandler;
import unnamed.LastUpdatesDismissListener;
import unnamed.LayoutParamsFactory;
import unnamed.LinkEvent;
import unnamed.LiveDataHolder;
import unnamed.LiveLocationDialog;
import unnamed.LocaleController;
import unnamed.LockScreenCancelListener;
import unnamed.LockScreenDialog;
import unnamed.LockScreenDismissListener;
import unnamed.LockState;
import unnamed.LogOffEvent;
import unnamed.LogWriter;
import unnamed.MarketEvent;
import unnamed.MarketFragment;
import unnamed.MediaPicker;
import unnamed.MigrationTask;
import unnamed.MimeTypeInfo;
import unnamed.MimeTypes;
import unnamed.NetworkRequest;
import unnamed.NetworkStateListener;
import unnamed.OpenChatArgs;
import unnamed.OpenSettingsListener;
import unnamed.OrientationChanger;
import unnamed.PendingRunnable;
import unnamed.PermissionObserver;
import unnamed.PlayerFragment;
import unnamed.PresenceHolder;
import unnamed.ProfileDialogListener;
import unnamed.ProfileFragment;
import unnamed.RecordingResult;
import unnamed.ProfileOpenEvent;
import unnamed.ReactiveHolder;
import unnamed.ReconnectTask;
import unnamed.Resource;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.ScreenLockEvent;
import unnamed.SearchEvent;
import unnamed.SearchFragment;
import unnamed.SearchRequest;
import unnamed.SenderUpdateEvent;
import unnamed.ServicesHelper;
import unnamed.AppPreferences;
import unnamed.ShareFragment;
import unnamed.SharedMediaTask;
import unnamed.SmsPermissionHelper;
import unnamed.StartupTask;
import unnamed.StorageObserver;
import unnamed.SyncSuccessCallback;
import unnamed.TaskDispatcher;
import unnamed.TaskScheduler;
import unnamed.ThemeChangeEvent;
import unnamed.ThemeFragment;
import unnamed.ThemeListFragment;
import unnamed.ThemeRecreateTask;
import unnamed.SettingsFragment;
import unnamed.TypefaceProvider;
import unnamed.UiInitTask;
import unnamed.UrlEvent;
import unnamed.UserInfoRequest;
import unnamed.VerificationFragment;
import unnamed.ViewLifecycleObserver;

/**
 * Most helpers here read the slot from BaseActivity.getCachedValue(), so they act on whatever
 * account restoreUi or switchAccount last set; several loops instead walk the three slots 0 to 2
 * directly, whichever one is shown.
 */
@SuppressLint("RtlHardcoded")
public class MainActivity extends FragmentHostActivity implements ActivityCallbacks {
    /**
     * Zero, used as the start of the back-stack loop in restoreUi, as the process exit code in
     * onDestroy and as the first OpenSettingsListener argument.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Hidden container made in restoreUi; SearchEvent makes it visible and places SearchFragment
     * into it by its view id.
     */
    public FrameLayout searchFrame;
    public NotificationManager notificationManager;
    /**
     * Returned from createContentView and filled by restoreUi; it stays null until
     * createContentView has run.
     */
    public FrameLayout rootFrame;
    /**
     * Progress dialog shown while a link or a chat request loads; onFileSelected, the chat
     * callback and the link error path dismiss it when it is still up.
     */
    public AlertDialog pleaseWaitDialog;
    public AlertDialog orientationDialog;
    /**
     * Assigned by onActivityResult for request 5; while it is non-null, later results do not
     * schedule another delayed PendingRunnable or another profile request.
     */
    public Runnable pendingRunnable;
    /**
     * Last orientation seen; onConfigurationChanged acts only when a new configuration differs
     * from it and then stores the new value.
     */
    public int orientation;
    /**
     * Main list view added to rootFrame by restoreUi; setComposeVisible hides and shows it as chat
     * screens open and close.
     */
    public ComposeView composeView;

    /**
     * Set after each READ_CONTACTS permission answer; the PermissionObserver attached in onCreate
     * reacts to each new value.
     */
    public final MutableLiveData<Resource<Boolean>> permissionLiveData = new MutableLiveData<>();
    public LiveLocationDialog liveLocationDialog;
    /**
     * Created in onCreate after restoreUi; onActivityResult for request 5 asks it again for the
     * network with networkCallback.
     */
    public NetworkRequest networkRequest;
    /**
     * Registered in onCreate for AppConstants.FRAGMENT_RESULT_KEY with this activity as lifecycle
     * owner, so it only receives results while the activity is started.
     */
    public final FragmentResultHandler fragmentResultListener = new FragmentResultHandler(this);
    /**
     * Set by handleIntent when the stored version is below 879; while true, onResume skips
     * checkLockScreenPermission.
     */
    public boolean updating = false;
    public final NetworkCallback networkCallback = new NetworkCallback();

    /**
     * Only ever turns the contact sync setting off: when READ_CONTACTS is not granted but sync is
     * on, sync is disabled; a granted permission leaves the setting as it is. Runs on every resume
     * and in the migration for stored versions below 845.
     */
    public static void syncContactsPermission() {
        FontHolder mainSettings = FontHolder.getInstance(BaseActivity.getCachedValue());
        boolean allowContacts = AccountHolder.Companion.permissions().isGranted(Manifest.permission.READ_CONTACTS);
        boolean synced = mainSettings.isContactSyncEnabled();
        if (!allowContacts && synced) {
            mainSettings.setContactSyncEnabled(false);
        }
    }

    /**
     * True when the stored time is less than 24 × 60 × 60 × 1000 = 86,400,000 ms ago. With nothing
     * stored the default 0 is used, so the result is false whenever the clock reads more than a
     * day and the prompt may show.
     */
    public static boolean isLockScreenDialogShownRecently() {
        long lastShowTime = AppPreferences.getInstance().prefs.getLong("LOCK_SCREEN_DIALOG", 0);
        return AccountHolder.Companion.clock().currentTimeMillis() - lastShowTime < 24 * 60 * 60 * 1000;
    }

    /**
     * Stamps the clock time that isLockScreenDialogShownRecently measures from;
     * checkLockScreenPermission calls it before showing its dialog, so the next prompt waits a
     * day.
     */
    public static void saveLockScreenDialogTime() {
        long now = AccountHolder.Companion.clock().currentTimeMillis();
        AppPreferences.getInstance().put(now, "LOCK_SCREEN_DIALOG");
    }

    /**
     * Copies the notify and contact-sync flags from the slot's account settings object onto
     * FontHolder's own setters for the current slot; the migration for stored versions below 845
     * runs it once.
     */
    public static void syncNotificationSettings() {
        FontHolder mainSettings = FontHolder.getInstance(BaseActivity.getCachedValue());
        AccountSettings accountsSettings = mainSettings.settings;
        boolean enable = accountsSettings.isNotifyEnabled();
        boolean notify = accountsSettings.isContactSyncEnabled();
        mainSettings.setContactSyncEnabled(notify);
        mainSettings.setNotifyEnabled(enable);
    }

    /**
     * In-app notifications are enabled if any of the three account slots is logged in with them
     * on. The switch in Theme is only ever turned on here, never off.
     */
    public static void updateNotificationsState() {
        boolean anyEnabled = false;
        for (int i = 0; i < 3; i++) {
            if (AccountManager2.getInstance(i).isLoggedIn() &&
                    FontHolder.getInstance(i).settings.isInAppNotifyEnabled()) {
                anyEnabled = true;
                break;
            }
        }
        // Unlike the Theme switch, this preference receives false as well when no logged-in slot
        // has in-app notifications on.
        AccountHolder.Companion.preferences().notifications().setEnabled(anyEnabled);
        if (anyEnabled) {
            Theme.setInAppNotifications(true);
        }
    }

    /**
     * Runs a single AccountCleaner on each of the three slots that accounts() marks as needing
     * cleanup; unmarked slots are left alone. Called by the migration for stored versions below
     * 833.
     */
    public static void clearPendingAccounts() {
        AccountCleaner consumer = new AccountCleaner();
        for (int i = 0; i < 3; i++) {
            if (AccountHolder.Companion.accounts().needsCleanup(i)) {
                consumer.invoke(i);
            }
        }
    }

    /**
     * The class's simple name is the dialog tag, so a second call while one is attached shows
     * nothing new; locked is handed to the new dialog unchanged.
     */
    public final void showLockScreenDialog(boolean locked) {
        AndroidUtilities.hideKeyboard(this);
        if (getSupportFragmentManager().findFragmentByTag(LockScreenDialog.class.getSimpleName()) == null) {
            LockScreenDialog.newInstance(BaseActivity.getCachedValue(), locked).
                    show(getSupportFragmentManager(),
                            LockScreenDialog.class.getSimpleName());
        }
    }

    /**
     * Marks the chat list as not visible and opens the player over the whole content area, unless
     * a fragment tagged PlayerFragment is already present.
     */
    public final void showPlayerFragment() {
        ChatController controller = ChatController.getInstance(BaseActivity.getCachedValue());
        controller.isChatListVisible = false;
        AndroidUtilities.hideKeyboard(this);
        if (getSupportFragmentManager().findFragmentByTag("PlayerFragment") == null) {
            replaceFragment(android.R.id.content, PlayerFragment.newInstance(), "PlayerFragment");
        }
    }


    /**
     * Uses tag l77, the tag onActivityResult looks up for request 6; nothing happens when
     * canShowFragment refuses or a fragment with that tag is already attached.
     */
    public final void showVerificationFragment() {
        if (AndroidUtilities.canShowFragment(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("l77") == null) {
                Fragment fragment = new VerificationFragment();
                replaceFragment(android.R.id.content, fragment, "l77");
            }
        }
    }

    /**
     * Opens the slot's own profile, passing 1 and the own user id to ProfileFragment.newInstance,
     * under tag jd7, the tag the ProfileOpenEvent handler also uses for other users.
     */
    public final void showProfileFragment() {
        ChatController controller = ChatController.getInstance(BaseActivity.getCachedValue());
        controller.isChatListVisible = false;

        replaceFragment(android.R.id.content, ProfileFragment.newInstance(1,
                AccountManager2.getInstance(BaseActivity.getCachedValue()).getUserId()),
                "jd7");
    }

    /**
     * Prefers the vendor permission editor, addressed by uid and package extras, when it resolves
     * and the app-op checked by hasBackgroundPermission is not allowed; any failure there falls
     * through. Otherwise it targets the full-screen-intent settings page on API 34 and above or
     * the app details page below it, both pointing at this package through a package: URI.
     */
    public final Intent getLockScreenSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_package_uid", Process.myUid());
        intent.putExtra("extra_pkgname", getPackageName());

        try {
            if (canResolve(intent) && !hasBackgroundPermission()) {
                return intent;
            }
        } catch (Exception ignored) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT");
        } else {
            intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        intent.setData(Uri.parse("package:" + getPackageName()));
        return intent;
    }

    /**
     * True when some installed activity can handle the intent, as PackageManager resolves it;
     * checkLockScreenPermission uses it to decide whether a dialog is worth showing.
     */
    public final boolean canResolve(@Nullable Intent intent) {
        return intent.resolveActivity(getPackageManager()) != null;
    }

    /**
     * Fetches the current slot's own user through ContactController; AccountLoadCallback receives
     * the result together with accountId and this activity.
     */
    public final void loadAccount(final int accountId) {
        ContactController.getInstance(BaseActivity.getCachedValue()).fetchUser(AccountManager2.getInstance(BaseActivity.getCachedValue()).getUserId(),
                new AccountLoadCallback(accountId, this));
    }

    /**
     * Runs only for a signed-in slot: a non-empty token, a user id other than -2 and the stored
     * nickname flag unset. It applies the app lock, cancels every posted notification, queues
     * pending-message work for each logged-in slot and queues contact work for the current slot.
     */
    public final void initializeAccount() {
        if (!TextUtils.isEmpty(AccountManager2.getInstance(BaseActivity.getCachedValue()).getToken())
                && AccountManager2.getInstance(BaseActivity.getCachedValue()).getUserId() != -2
                && !AccountSettings.getInstance(BaseActivity.getCachedValue()).prefs.getBoolean(" sureNicknameNULL", false)) {
            // The deadline comes from onStop as stop time plus the chosen delay. Example: stopped
            // at T with option 1 stores T + 300,000; resuming at T + 200,000 leaves the app
            // unlocked, at T + 400,000 it locks and shows the lock dialog. Without a stamp (0) the
            // app is not locked here.
            if (FontHolder.isAppLockEnabled()) {
                long lastTime = AppPreferences.getInstance().prefs.getLong("APP_LOCK_TIMESTAMP", 0);
                if (lastTime != 0) {
                    long currentTime = System.currentTimeMillis();
                    LockState.setLocked(currentTime > lastTime);
                    if (currentTime > lastTime) {
                        showLockScreenDialog(true);
                    } else {
                        AndroidUtilities.hideKeyboard(this);
                    }
                } else {
                    AndroidUtilities.hideKeyboard(this);
                }
            } else {
                AndroidUtilities.hideKeyboard(this);
            }
            try {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppRuntime.getInstance(false).config.getClass();
            // Every one of the three slots is checked, not only the shown one: each logged-in slot
            // with pending messages gets its own ControllerTask on messageQueue, and slots with
            // none post nothing.
            for (int i = 0; i < 3; i++) {
                if (AccountManager2.getInstance(i).isLoggedIn()) {
                    ChatMessageManager instance = ChatMessageManager.getInstance(i);
                    if (AndroidUtilities.hasItems(instance.pendingMessages)) {
                        TaskDispatcher.messageQueue.post(new ControllerTask(instance, 2));
                    }
                }
            }

            ContactController sync =
                    ContactController.getInstance(BaseActivity.getCachedValue());
            // Contact work for the current slot is queued on userQueue as a BackgroundTask rather
            // than run inline.
            TaskDispatcher.userQueue.post(new BackgroundTask(sync, 4));
        }
    }

    /**
     * The platform sets this flag when the task is relaunched from recents; both share paths
     * return early then, so an old share is not opened again.
     */
    public final boolean isLaunchedFromHistory() {
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }

    /**
     * Calls AppOpsManager.checkOpNoThrow through reflection with op number 10020, this process's
     * uid and the package name, and compares the answer with MODE_ALLOWED. Reflection failures
     * reach the caller, and each caller in this class catches them.
     */
    public final boolean hasBackgroundPermission() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        Method m = AppOpsManager.class.getMethod(
                "checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
        Object result = m.invoke(appOpsManager, 10020, Process.myUid(), getPackageName());
        return ((Integer) result).intValue() == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The login screen replaces whatever occupies the content area, under tag LoginFragment.
     */
    public final void showLoginFragment() {
        replaceFragment(android.R.id.content, new RegisterActivity(), "LoginFragment");
    }

    /**
     * Leaves the login screen for the main UI: after a login, or on Back while another account
     * exists. The login screen made its slot current, so a slot left unregistered gives way to the
     * first logged-in one. switchAccount rebuilds the UI through restoreUi, which removes the login
     * fragment.
     */
    public final void closeRegistration() {
        int account = AccountManager2.currentAccount();
        if (!AccountManager2.getInstance(account).isLoggedIn()) {
            // When no slot is logged in the loop finds nothing and the current slot is kept.
            for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
                if (AccountManager2.getInstance(i).isLoggedIn()) {
                    account = i;
                    break;
                }
            }
        }
        switchAccount(account);
    }

    /**
     * With add the market opens over the current screen; otherwise it replaces it, sliding in from
     * the right and reversing on Back.
     */
    public final void showMarketFragment(long chatId, boolean add) {

        if (add)
            addFragment(MarketFragment.Companion.forChat(chatId, false), "MarketFragment");
        else
            replaceFragmentWithAnimation(MarketFragment.Companion.forChat(chatId, false), "MarketFragment", "MarketFragment",
                    R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The back stack is emptied first, so the share screen does not sit on top of screens opened
     * earlier.
     */
    public final void showShareFragment(String mimeType, String content, @Nullable String fileName) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        replaceFragment(android.R.id.content, ShareFragment.newInstance(mimeType, content, fileName), "share_fragment");
    }

    /**
     * Main market page with the same slide animations as showMarketFragment; isLoading is passed
     * through to MarketFragment.forMain.
     */
    public final void showMarketPage(boolean isLoading) {
        replaceFragmentWithAnimation(MarketFragment.Companion.forMain(isLoading), "MarketFragment", "MarketFragment",
                R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens a bot's page for a given request without animation; commitAllowingStateLoss lets the
     * transaction run even after the activity's state has been saved, at the cost of it being lost
     * if that state is restored.
     */
    public final void replaceWithMarketFragment(String botID, String request) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, MarketFragment.Companion.forBotRequest(botID, request), "MarketFragment")
                .addToBackStack("MarketFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Finishes this instance and starts a fresh one in a cleared new task; any exception on the
     * way is swallowed.
     */
    public final void restartActivity() {
        try {
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setPackage(getPackageName());
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the screen for the current slot. It first empties the back stack entry by entry,
     * removes fragments and drops rootFrame's views; then, unless keepStack is set or no account
     * exists, it builds the main UI, reopens a screen a preference flag asks for and handles the
     * activity's intent. Otherwise the login screen is shown. switchAccount passes true, so
     * initializeAccount runs at the end.
     */
    public final void restoreUi(boolean switchAccount, boolean keepStack) {
        try {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > DEFAULT_FLAG) {
                // popBackStackImmediate pops one entry synchronously per pass, so count passes
                // empty the stack before fragments are removed.
                for (int i = DEFAULT_FLAG; i < count; i++) {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }

            if (!getSupportFragmentManager().getFragments().isEmpty()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    fragmentTransaction.remove(f);
                    fragmentTransaction.commitNow();
                }
                getSupportFragmentManager().getFragments().clear();
                fragmentTransaction.commitAllowingStateLoss();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rootFrame != null && rootFrame.getChildCount() > DEFAULT_FLAG) {
            rootFrame.removeAllViews();
        }

        // Read again from AccountManager2 because switchAccount or an account event may have
        // changed the current slot; every helper below reads cachedValue.
        BaseActivity.cachedValue = AccountManager2.currentAccount();
        AndroidUtilities.runOnUiThread(new DelayedCallback(this, 2));

        if (!keepStack && AccountManager2.getAccountCount() != 0) {
            AppRuntime.getInstance(false).onMainReady();
            AppRuntime.getInstance(false).onMainReady();
            // When the slot lacks a phone number or the user a username, the stored version code
            // is copied to SmsApp before handleIntent, called further down, overwrites it, and the
            // own user is fetched again.
            if (TextUtils.isEmpty(AccountManager2.getInstance(BaseActivity.getCachedValue()).getPhoneNumber()) || TextUtils.isEmpty(ContactController.getInstance(BaseActivity.getCachedValue()).getCurrentUser().getUsername())) {
                SmsApp.lastVersionCode = AppPreferences.getInstance().prefs.getInt(" VERSIONCODE", -1);

                loadAccount(1);
            }

            // Startup work is queued on globalQueue before any view is built.
            TaskDispatcher.globalQueue.post(new StartupTask());

            AndroidUtilities.hideKeyboard(this);

            // The Compose main list goes into rootFrame first and the frame holding the search
            // container second, so search draws above the list.
            composeView = new ComposeView(this);
            composeView.setContent((Function2) ComposableHolder.content);
            rootFrame.addView(composeView);

            rootFrame.setBackgroundColor(Theme.getColor("windowBackground"));
            FrameLayout frameLayout = new FrameLayout(this);
            View searchContainer = searchFrame = new FrameLayout(this);
            searchContainer.setId(R.id.searchContainerFrame);
            searchContainer.setVisibility(View.GONE);
            frameLayout.addView(searchContainer, LayoutParamsFactory.createFrame(-1.0f, 0.0f, 50.0f, 0.0f, 0.0f, -1, 48));
            rootFrame.addView(frameLayout);

            // After a recreate, a one-shot flag reopens the screen the user came from. Each flag
            // is cleared before use, so it acts once, and the chain is else-if, so only the first
            // set flag counts. Example: LAUNCH_CHANGE_THEMES_FRAGMENT stacks settings, theme and
            // theme list as three back-stack entries, so Back walks out through theme and
            // settings.
            if (AppPreferences.getInstance().prefs.getBoolean("LAUNCH_CHANGE_THEMES_FRAGMENT", false)) {
                AppPreferences.getInstance().put(Boolean.FALSE, "LAUNCH_CHANGE_THEMES_FRAGMENT");
                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction()
                        .replace(android.R.id.content, new SettingsFragment(), "vy8")
                        .addToBackStack("vy8")
                        .commit();
                fm.beginTransaction()
                        .replace(android.R.id.content, new ThemeFragment(),
                                "au")
                        .addToBackStack("au")
                        .commit();
                fm.beginTransaction()
                        .replace(android.R.id.content,
                                new ThemeListFragment(), "wd6")
                        .addToBackStack("wd6")
                        .commit();
                ChatController.getInstance(BaseActivity.getCachedValue()).refreshTheme();
            } else if (AppPreferences.getInstance().prefs.getBoolean("FONT_CHANGED", false)) {
                // A font change reopens settings and theme only, as two back-stack entries.
                AppPreferences.getInstance().put(Boolean.FALSE, "FONT_CHANGED");
                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction()
                        .replace(android.R.id.content, new SettingsFragment(), "vy8")
                        .addToBackStack("vy8")
                        .commit();
                fm.beginTransaction()
                        .replace(android.R.id.content, new ThemeFragment(),
                                "au")
                        .addToBackStack("au")
                        .commit();
            } else if (AppPreferences.getInstance().prefs.getBoolean("LANGUAGE_CHANGED", false)) {
                // A language change reopens settings, drops the stored service categories and
                // marks the services of the current slot as changed.
                AppPreferences.getInstance().put(Boolean.FALSE, "LANGUAGE_CHANGED");
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, new SettingsFragment(), "vy8")
                        .addToBackStack("vy8").commit();
                AppPreferences.getInstance().remove("CATEGORY_SERVICE");
                ServicesHelper.markChanged(BaseActivity.getCachedValue(), "services", true);
            } else if (AppPreferences.getInstance().prefs.getBoolean("LANGUAGE_CHANGED_STARTUP", false)) {
                // A language change made before login: the flag is cleared and the login screen
                // replaces the main UI just built.
                AppPreferences.getInstance().put(Boolean.FALSE, "LANGUAGE_CHANGED_STARTUP");
                showLoginFragment();
            } else if (AppPreferences.getInstance().prefs.getBoolean("CHANGE_THEME", false)) {
                // Set by the ThemeChangeEvent handler before it recreates; here it only refreshes
                // the chat theme.
                AppPreferences.getInstance().put(Boolean.FALSE, "CHANGE_THEME");
                ChatController.getInstance(BaseActivity.getCachedValue()).refreshTheme();
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            // Guarded because restoreUi runs many times on the same instance and EventBus throws
            // when one subscriber registers twice.
            if (!SmsApp.eventBus().isRegistered(this))
                SmsApp.eventBus().register(this);

            AndroidUtilities.runOnUiThread(new UiInitTask(this, 2));
            // A message stored under HasNotify is shown once: both keys are cleared right after
            // the dialog opens.
            boolean hasNotif = AppPreferences.getInstance().prefs.getBoolean("HasNotify", false);
            if (hasNotif) {
                AlertDialog dialog = new AlertDialog(this, 0);
                String notifyContent = AppPreferences.getInstance().prefs.getString("NotifyContent", "");
                dialog.message = notifyContent;
                dialog.positiveButtonText = LocaleController.getString(R.string.ok);
                dialog.positiveButtonListener = null;
                dialog.show();
                AppPreferences.getInstance().put(Boolean.FALSE, "HasNotify");
                AppPreferences.getInstance().put(null, "NotifyContent");
            }
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The id cancelled is the slot index plus 1367: slot 0 cancels 1367, slot 2
                // cancels 1369.
                notificationManager.cancel(BaseActivity.getCachedValue() + 1367);
            }
            ChatController.getInstance(BaseActivity.getCachedValue()).setPendingNotification(false);
            BubbleResources.init(this);
            // Chat bubble drawables live in static fields of BubbleResources and are built only
            // while initialized is false, so later restoreUi calls keep the first set. Left and
            // right variants are tinted with the left and right balloon theme colors.
            if (!BubbleResources.initialized) {
                BubbleResources.initialized = true;
                int color = AndroidUtilities.getThemeColors(this)[3];
                float base = 255 * 0.53999996F;
                new PorterDuffColorFilter((int) ((color & 0xff) * 0.46F + base) & 0xff
                        | (((int) (224 * 0.53999996F + (color >> 24 & 0xff) * 0.46F) & 0xff) << 24
                        | ((int) ((color >> 16 & 0xff) * 0.46F + base) & 0xff) << 16
                        | ((int) ((color >> 8 & 0xff) * 0.46F + base) & 0xff) << 8), PorterDuff.Mode.SRC_IN);
                BubbleResources.commentBorderLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_comment_border,
                        Theme.getColor("leftBalloonFooterText"));
                BubbleResources.commentBorderRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_comment_border,
                        Theme.getColor("rightBalloonFooterText"));
                BubbleResources.commentLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_comment,
                        Theme.getColor("leftBalloonFooterText"));
                BubbleResources.commentRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_comment,
                        Theme.getColor("rightBalloonFooterText"));
                BubbleResources.likeLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_like,
                        Theme.getColor("leftBalloonFooterText"));
                BubbleResources.likeRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_like,
                        Theme.getColor("rightBalloonFooterText"));
                BubbleResources.likedLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_liked,
                        Theme.getColor("leftBalloonFooterText"));
                BubbleResources.likedRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_liked,
                        Theme.getColor("rightBalloonFooterText"));
                BubbleResources.failResend = AndroidUtilities.getDrawable(this, R.drawable.ic_fail_resend);
                BubbleResources.download = AndroidUtilities.getDrawable(this, R.drawable.ic_download);
                BubbleResources.downloadLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_download,
                        Theme.getColor("leftBalloonCircleIcon"));
                BubbleResources.downloadRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_download,
                        Theme.getColor("rightBalloonCircleIcon"));
                BubbleResources.upload = AndroidUtilities.getDrawable(this, R.drawable.ic_upload);
                BubbleResources.uploadLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_upload,
                        Theme.getColor("leftBalloonCircleIcon"));
                BubbleResources.uploadRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_upload,
                        Theme.getColor("rightBalloonCircleIcon"));
                BubbleResources.cancel = AndroidUtilities.getDrawable(this, R.drawable.ic_cancel);
                BubbleResources.cancelLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_cancel,
                        Theme.getColor("leftBalloonCircleIcon"));
                BubbleResources.cancelRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_cancel,
                        Theme.getColor("rightBalloonCircleIcon"));
                BubbleResources.play = AndroidUtilities.getDrawable(this, R.drawable.ic_play);
                BubbleResources.playLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_play,
                        Theme.getColor("leftBalloonCircleIcon"));
                BubbleResources.playRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_play,
                        Theme.getColor("rightBalloonCircleIcon"));
                BubbleResources.pause = AndroidUtilities.getDrawable(this, R.drawable.ic_pause);
                BubbleResources.pauseLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_pause,
                        Theme.getColor("leftBalloonCircleIcon"));
                BubbleResources.pauseRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_pause,
                        Theme.getColor("rightBalloonCircleIcon"));
                BubbleResources.file = AndroidUtilities.getDrawable(this, R.drawable.ic_file);
                BubbleResources.fileLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_file,
                        Theme.getColor("leftBalloonCircleIcon"));
                BubbleResources.fileRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_file,
                        Theme.getColor("rightBalloonCircleIcon"));
                BubbleResources.gifPlay = AndroidUtilities.getDrawable(this, R.drawable.ic_gif_play);
                AndroidUtilities.getTintedDrawable(this, R.drawable.ic_gif_play,
                        Theme.getColor("leftBalloonCircleIcon"));
                AndroidUtilities.getTintedDrawable(this, R.drawable.ic_gif_play,
                        Theme.getColor("rightBalloonCircleIcon"));
                BubbleResources.downloadBigBackground = AndroidUtilities.getDrawable(this, R.drawable.ic_download_big_bkg);
                BubbleResources.downloadSmallBackgroundLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_download_small_bkg,
                        Theme.getColor("leftBalloonCircleBackground"));
                BubbleResources.downloadSmallBackgroundRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_download_small_bkg,
                        Theme.getColor("rightBalloonCircleBackground"));
                AndroidUtilities.getTintedDrawable(this, R.drawable.ic_delete_message,
                        Theme.getColor("rightBalloonSubTitle"));
                AndroidUtilities.getTintedDrawable(this, R.drawable.ic_delete_message,
                        Theme.getColor("leftBalloonSubTitle"));
                BubbleResources.deleteMessageLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_delete_message,
                        Theme.getColor("leftBalloonSubTitle"));
                BubbleResources.voiceTextLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_voice_text,
                        Theme.getColor("leftBalloonCircleIcon"));
                BubbleResources.voiceTextRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_voice_text,
                        Theme.getColor("rightBalloonCircleIcon"));
                BubbleResources.removeVoiceTextLeft = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_remove_voice_text,
                        Theme.getColor("leftBalloonCircleIcon"));
                BubbleResources.removeVoiceTextRight = AndroidUtilities.getTintedDrawable(this, R.drawable.ic_remove_voice_text,
                        Theme.getColor("rightBalloonCircleIcon"));
            }

            // The activity's current intent is handled last, once the UI it may open a screen on
            // exists.
            handleIntent(getIntent());
            AppRuntime.getInstance(false).config.getClass();
            // switchAccount passes true; onCreate passes false, leaving initializeAccount to
            // onResume.
            if (switchAccount)
                initializeAccount();
            runOnUiThread(new DelayedDummy(this, 3));
        } else {
            // With no account, a pending startup language flag is just cleared, since the login
            // screen follows anyway.
            if (AppPreferences.getInstance().prefs.getBoolean("LANGUAGE_CHANGED_STARTUP", false)) {
                AppPreferences.getInstance().put(Boolean.FALSE, "LANGUAGE_CHANGED_STARTUP");
            }
            showLoginFragment();
        }
    }

    /**
     * Decides whether full-screen content is allowed and, if not, offers a settings dialog. The
     * labeled block sets available from the first case that applies: on devices the vendor check
     * in AndroidUtilities accepts, with API 34+ both the app-op and canUseFullScreenIntent, below
     * that the app-op alone; on other devices below API 34 the method returns; otherwise
     * canUseFullScreenIntent alone. A vendor check that throws falls through to the next case.
     */
    public final void checkLockScreenPermission() {
        // notificationManager, used below, is assigned in restoreUi's account branch; with no
        // account nothing is checked.
        if (AccountManager2.getAccountCount() == 0) return;
        boolean available;
        checked:
        {
            if (AndroidUtilities.isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    available = hasBackgroundPermission() && notificationManager.canUseFullScreenIntent();
                    break checked;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (AndroidUtilities.isXiaomi()) {
                try {
                    available = hasBackgroundPermission();
                    break checked;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return;
            }
            available = notificationManager.canUseFullScreenIntent();
        }
        if (available) return;
        if (isLockScreenDialogShownRecently()) return;
        // z stays true only on vendor devices with API 34+ whose app-op is not allowed: no time is
        // stored then, so the prompt can return on the next resume, and the dialog takes the
        // vendor title and tells both listeners. An exception while checking sets it false without
        // storing a time.
        boolean z = true;
        if (AndroidUtilities.isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                if (hasBackgroundPermission()) {
                    saveLockScreenDialogTime();
                    z = false;
                }
            } catch (Exception ignored) {
                z = false;
            }
        } else {
            saveLockScreenDialogTime();
            z = false;
        }
        // The dialog shows only when the settings screen chosen by getLockScreenSettingsIntent
        // resolves; OpenSettingsListener receives that intent.
        Intent intent = getLockScreenSettingsIntent();
        if (canResolve(intent)) {
            AlertDialog dialog = new AlertDialog(this, 0);
            int title = (z) ? R.string.lock_screen_permission_title_for_xiaomi : R.string.lock_screen_permission_title;
            dialog.title = LocaleController.getString(title);
            dialog.message = LocaleController.getString(R.string.go_to_settings_for_lock_screen_permission);
            dialog.setOnDismissListener(new LockScreenDismissListener(z));
            dialog.negativeButtonText = LocaleController.getString(R.string.no);
            dialog.negativeButtonListener = new LockScreenCancelListener(z);
            dialog.positiveButtonText = LocaleController.getString(R.string.open_settings);
            dialog.positiveButtonListener = new OpenSettingsListener(DEFAULT_FLAG, this, intent);
            dialog.show();
        }
    }

    /**
     * A negative id, such as the -2 handleIntent passes when an intent names no slot, keeps the
     * current slot but still rebuilds the UI for it. The chosen slot is copied into ReactiveHolder
     * and BaseActivity before restoreUi reads it.
     */
    public final void switchAccount(int accountId) {
        if (accountId >= 0) {
            AccountManager2.currentAccount = accountId;

            AccountHolder.Companion.accounts().setCurrentAccount(accountId);
        }
        ReactiveHolder.accountId = AccountManager2.currentAccount();
        BaseActivity.cachedValue = AccountManager2.currentAccount();
        restoreUi(true, false);
        ContactSync.getInstance(BaseActivity.getCachedValue()).sync();
        // An account just logged in, or switched to, connects at once (its chats load as it opens).
        BackgroundRunner.run(ConnectionRefresher.INSTANCE);
    }

    @Override
    public final View createContentView() {
        // restoreUi fills this frame, so it is kept in rootFrame as well as returned.
        return rootFrame = new FrameLayout(this);
    }

    @Override
    public final void onScreenReady() {
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onRelease() {
    }

    /**
     * Closes the wait dialog if one is showing and sends the chosen file to the current slot
     * through AndroidUtilities.sendFile, with its path, duration, type and caption.
     */
    @Override
    public final void onFileSelected(Object file, String path, int attachmentType, String caption, long duration) {
        if (pleaseWaitDialog != null && pleaseWaitDialog.isShowing())
            pleaseWaitDialog.dismiss();
        AndroidUtilities.sendFile(
                BaseActivity.getCachedValue(), this, null, file, path, duration, attachmentType, caption);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 6 goes back to the verification screen found by tag l77, which is told only on
        // RESULT_OK (-1); other results are dropped.
        if (requestCode == 6) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("l77");
            if (fragment instanceof VerificationFragment) {
                VerificationFragment f = (VerificationFragment) fragment;
                if (requestCode == 6 && resultCode == -1) {
                    f.onVerified();
                }
            }
        } else if (requestCode == 5) {
            // On RESULT_OK the first result starts a 2,000 ms PendingRunnable and a one-off
            // network request with ProfileDialogListener; the stored networkRequest is asked again
            // on every such result.
            if (resultCode == RESULT_OK) {
                AppRuntime.getInstance(false).config.getClass();
                if (pendingRunnable == null) {
                    SmsApp.handler.postDelayed(pendingRunnable = new PendingRunnable(this, 9),
                            2000);
                    new NetworkRequest(this, false)
                            .request(NetworkRequest.Type.NETWORK,
                                    new ProfileDialogListener(this));
                }
                networkRequest.request(NetworkRequest.Type.NETWORK, networkCallback);
            }
        } else if (requestCode == 1000) {
            // Billing results are forwarded as the in_app_billing fragment result, so whichever
            // fragment listens for that key receives the request code, result code and data.
            Bundle b = new Bundle();
            b.putInt("in_app_billing_request_code", requestCode);
            b.putInt("in_app_billing_result_code", resultCode);
            b.putParcelable("in_app_billing_data", data);
            getSupportFragmentManager().setFragmentResult(
                    "in_app_billing", b);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            getSupportFragmentManager().getBackStackEntryCount();
        } catch (Exception ignored) {
        }

        super.onBackPressed();
    }


    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        AndroidUtilities.updateConfiguration(this, newConfig);
        AndroidUtilities.checkDisplaySize(this);
        AndroidUtilities.displayOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        // A showing lock dialog is dismissed and shown again as a new locked instance; failures on
        // the way are ignored.
        if (LockScreenDialog.getInstance() != null && LockScreenDialog.getInstance().getDialog() != null) {
            try {
                LockScreenDialog.getInstance().dismiss();
                LockScreenDialog.newInstance(BaseActivity.getCachedValue(), true).
                        show(getSupportFragmentManager(),
                                LockScreenDialog.class.getSimpleName());
            } catch (Exception ignored) {
            }
        }
        // Only a real orientation change updates the locale on the activity, dismisses
        // orientationDialog and notifies OrientationChanger.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            LocaleController.getInstance().updateActivity(this);
            AlertDialog dialog = orientationDialog;
            if (dialog != null) dialog.dismiss();
            OrientationChanger.notifyChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AndroidUtilities.checkDisplaySize(this);
        super.onCreate(bundle);

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        supportFragmentManager.setFragmentResultListener(
                AppConstants.FRAGMENT_RESULT_KEY, this, fragmentResultListener);

        AssetUtils preloader = AssetUtils.getInstance();
        // Asset preloading runs on a new IO coroutine scope, so creation does not wait for it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ResourcePreloadTask(preloader, null));

        DownloadManager manager = DownloadManager.Companion.getInstance();
        Fetch fetchCore = manager.getFetch();
        DownloadListener downloadListener = new DownloadListener(manager);
        // Asks Fetch for its stored downloads; the DownloadListener built on the manager receives
        // the answer.
        fetchCore.getDownloads(downloadListener);

        PresenceHolder.instanceHolder.get().start();

        // The startup request is sent while AppStartUp is true, the default when nothing is
        // stored; its answer goes to StartupCallback.
        if (AppPreferences.getInstance().prefs.getBoolean("AppStartUp", true)) {
            AppRuntime.getInstance(false).onStartup();
            int currentAccount = BaseActivity.getCachedValue();
            new HttpRequester(currentAccount).
                    send(ApiHosts.baseUrl + "/app/startup.json", "get",
                            new StartupCallback());
        }


        // restoreUi builds the UI and handles the launch intent here; networkRequest below is
        // created only afterwards.
        restoreUi(false, false);
        CoroutineScopes.getInstance(BaseActivity.getCachedValue()).start();

        networkRequest = new NetworkRequest(this, true);
        Lifecycle lifecycle = getLifecycle();

        View contentView = findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) contentView;

        lifecycle.addObserver(new ViewLifecycleObserver(rootView));
        permissionLiveData.observe(this, new PermissionObserver(this));


        // The storage check runs on SmsApp.executor when more than STORAGE_CHECK_INTERVAL has
        // passed since the stored time; with none stored (0) it runs at once.
        long currentTime = System.currentTimeMillis();
        long lastStorageCheckTime = AppPreferences.getInstance()
                .prefs.getLong("LAST_TIME_STORAGE_CHECKED", 0);
        if (currentTime - lastStorageCheckTime > AppConstants.STORAGE_CHECK_INTERVAL)
            SmsApp.executor.execute(new BackgroundTask(this, 3));

        LiveDataHolder.storageState.observe(this, new StorageObserver(this));

        ErrorObserver observer2 = new ErrorObserver(this);
        LiveDataHolder.errors.observe(this, observer2);
        AccountHolder.Companion.network().addListener(new NetworkStateListener(this));

        AccountHolder.Companion.clock().start();

        // BackStackListener gets these tags along with the manager and is told of every back-stack
        // change; they match tags used by the show methods here, such as COMPOSE_TAG, l77, vy8,
        // au, dt4, MarketFragment and contact_fragment.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("ChatroomFragment");
        tags.add("COMPOSE_TAG");
        tags.add("lo2");
        tags.add("lx2");
        tags.add("dt4");
        tags.add("MarketFragment");
        tags.add("new_search_fragment");
        tags.add("call_log");
        tags.add("c21");
        tags.add("l77");
        tags.add("lu5");
        tags.add("vy8");
        tags.add("au");
        tags.add("vf7");
        tags.add("z31");
        tags.add("zw0");
        tags.add("wz7");
        tags.add("CacheSettingFragment");
        tags.add("wv5");
        tags.add("contact_fragment");
        FragmentManager fm = getSupportFragmentManager();
        BackStackListener listener = new BackStackListener(fm, tags);
        fm.addOnBackStackChangedListener(listener);
    }

    @Override
    public final void onDestroy() {
        // Unregistered first, so no event handler runs on an activity being destroyed.
        if (SmsApp.eventBus().isRegistered(this))
            SmsApp.eventBus().unregister(this);

        AppRuntime.getInstance(false).config.getClass();
        // With the stable connection mode on and no call, live stream, location or music service
        // running, the whole process is ended; super.onDestroy is not reached in that case.
        if (AndroidUtilities.isStableConnectionEnabled()
                && !AndroidUtilities.isServiceRunning(CallService.class)
                && !AndroidUtilities.isServiceRunning(LiveStreamService.class)
                && !AndroidUtilities.isServiceRunning(LocationService.class)
                && !AndroidUtilities.isServiceRunning(MusicPlayerService.class)
        ) {
            Process.killProcess(Process.myPid());
            System.exit(DEFAULT_FLAG);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event) {
        // A chat of the account changed: the launcher's unread badge follows.
        ChatController.getInstance(AccountManager2.currentAccount()).updateBadge();
    }


    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back released is routed to onBackPressed and consumed; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Each new intent delivered to the running activity is routed like the launch intent.
        super.onNewIntent(intent);
        handleIntent(intent);

    }

    @Override
    public final void onPause() {
        super.onPause();
        AndroidUtilities.onActivityPaused(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull final String permissions[],
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers are matched by permission name, not request code, so one result can carry both a
        // contacts and a camera answer, each logged on its own.
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                // The contacts permission's answer: PermissionObserver syncs the phone book, or turns the sync off.
                permissionLiveData.setValue(new Resource<>());
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Analytics.logEvent(Analytics.Event.contact_permission_allow,
                            null);
                } else {
                    Analytics.logEvent(Analytics.Event.contact_permission_denied,
                            null);
                }
            } else if (Manifest.permission.CAMERA.equals(permissions[i])) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Analytics.logEvent(Analytics.Event.camera_permission_allow,
                            null);
                } else {
                    Analytics.logEvent(Analytics.Event.camera_permission_denied,
                            null);
                }
            }
        }
    }

    /**
     * Each resume syncs the contacts setting, refreshes connections, starts or stops the stable
     * connection service to match its setting, re-applies the app lock through initializeAccount
     * and, unless an update is in progress, checks the lock-screen permission.
     */
    @Override
    public final void onResume() {
        super.onResume();
        syncContactsPermission();
        BackgroundRunner.run(ConnectionRefresher.INSTANCE);
        if (AndroidUtilities.isStableConnectionEnabled())
            GapStableConnectionService.start(getApplicationContext());
        else {
            Context applicationContext = getApplicationContext();
            applicationContext.stopService(new Intent(applicationContext, GapStableConnectionService.class));
        }
        initializeAccount();
        if (!updating) checkLockScreenPermission();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // CustomTabsHelper keeps static state for one bound activity: a weakly held activity, a
        // package name, a connection and a client. An earlier activity still held is unbound
        // before this one binds.
        Reference reference = CustomTabsHelper.activityRef;
        Activity activity;
        if (reference == null) {
            activity = null;
        } else {
            activity = (Activity) reference.get();
        }
        if (activity != null && activity != this) {
            CustomTabsHelper.unbind(activity);
        }

        // Binding starts only while no client exists. The package is looked up once through
        // CustomTabsClient.getPackageName, which returns null when no browser offers the service;
        // a failed bind clears the connection.
        if (CustomTabsHelper.client == null) {
            CustomTabsHelper.activityRef = new WeakReference<Activity>(this);
            try {
                if (!TextUtils.isEmpty(CustomTabsHelper.packageName) ||
                        (CustomTabsHelper.packageName = CustomTabsClient.getPackageName(this, null)) != null) {
                    CustomTabsHelper.connection = new CustomTabsCallbacks();
                    boolean ok = CustomTabsClient.bindCustomTabsService(this,
                            CustomTabsHelper.packageName, CustomTabsHelper.connection);
                    if (!ok) {
                        CustomTabsHelper.connection = null;
                    }
                }
            } catch (Exception ignored) {
            }
        }


        // Every logged-in slot gets a new OkHttpClient with a two-minute read timeout; the second
        // loop starts syncing only after all clients are replaced.
        for (int i = 0; i < 3; i++) {
            if (AccountManager2.getInstance(i).isLoggedIn()) {
                ConnectionManager connectionManager = ConnectionManager.Companion.getInstance(i);
                connectionManager.httpClient = new OkHttpClient.Builder()
                        .readTimeout(2, TimeUnit.MINUTES)
                        .build();

            }
        }
        for (int i = 0; i < 3; i++) {
            if (AccountManager2.getInstance(i).isLoggedIn()) {
                ConnectionManager connectionManager = ConnectionManager.Companion.getInstance(i);
                connectionManager.sync(1, SyncSuccessCallback.INSTANCE);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Custom tabs unbind whenever the activity stops being visible; onStart binds again.
        CustomTabsHelper.unbind(this);
        AppRuntime.getInstance(false).config.getClass();

        // While the lock is on and not yet engaged, the lock deadline is stored: stop time plus
        // 60,000 ms, 300,000 ms or 3,600,000 ms for options 0 to 2, plus 0 for any other, which
        // locks on the next resume after any time has passed. initializeAccount compares the clock
        // against it.
        if (FontHolder.isAppLockEnabled() &&
                !LockState.locked) {
            int id = FontHolder.preferences.getAutoLockOption();
            long time;
            switch (id) {
                case 0: // after 1 min
                    time = 60 * 1000;
                    break;
                case 1: // after 5 min
                    time = 5 * 60 * 1000;
                    break;
                case 2: // after 1 hour
                    time = 60 * 60 * 1000;
                    break;
                default:
                    time = 0;
            }

            AppPreferences.getInstance()
                    .put(System.currentTimeMillis() + time, "APP_LOCK_TIMESTAMP");
        }
    }


    /**
     * Runs the stored-version migrations, then routes the intent by its action or extras; every
     * path that reaches the end clears the activity's intent with setIntent(null), so restoreUi
     * does not handle the same intent again.
     */
    public final void handleIntent(Intent intent) {
        int currentAccount = BaseActivity.getCachedValue();
        AndroidUtilities.updateBadge(currentAccount, null);
        // A slot with no token and user id -2 is not signed in: nothing is handled and the intent
        // is not stored.
        if (TextUtils.isEmpty(AccountManager2.getInstance(currentAccount).getToken())
                && AccountManager2.getInstance(currentAccount).getUserId() == -2)
            return;
        setIntent(intent);
        // While locked the intent stays stored as the activity's intent, but nothing acts on it.
        if (LockState.locked) return;

        AppRuntime.getInstance(false).config.getClass();
        // Migrations keyed on the stored version. A fresh install reads the default 879 and runs
        // none. Example: a stored 850 runs the two blocks below 854, the one below 855 and the one
        // below 879, skips the older ones, and 879 is then stored.
        int lastAppVersion = AppPreferences.getInstance().prefs.getInt(" VERSIONCODE", 879);
        if (lastAppVersion < 768) {
            AppPreferences.getInstance().clear();
        }
        if (lastAppVersion < 810) {
            // Below 810 every connection manager and the typeface cache are reset.
            ConnectionManager.resetAll();
            TypefaceProvider.getInstance().reset();
        }
        if (lastAppVersion < 833) {
            clearPendingAccounts();
        }
        if (lastAppVersion < 835) {
            TaskScheduler.schedule(new MigrationTask());
        }
        if (lastAppVersion < 845) {
            syncNotificationSettings();
            syncContactsPermission();
        }
        if (lastAppVersion < 854) {
            // Below 854 the current slot's preview setting and the shared privacy flag are copied
            // into the preference store of AccountHolder.
            boolean valid = FontHolder.getInstance(BaseActivity.getCachedValue()).settings.isPreviewEnabled();
            FontHolder mainSettings = FontHolder.getInstance(BaseActivity.getCachedValue());
            AccountHolder.Companion.preferences().messagePreviews().setEnabled(mainSettings.account, valid);
        }
        if (lastAppVersion < 854) {
            boolean valid = FontHolder.preferences.isEnabled();
            AccountHolder.Companion.preferences().privacy().setEnabled(valid);
        }
        if (lastAppVersion < 855) {
            updateNotificationsState();
        }
        if (lastAppVersion < 879) {
            // Marks an update in progress, which stops onResume from checking the lock-screen
            // permission; the stored download id is reset and the update list is shown when it has
            // entries.
            updating = true;
            AppPreferences.getInstance().put(0, "download_id");

            Analytics.logEvent(Analytics.Event.main_update,
                    null);
            String[] updates = LocaleController.getStringArray(R.array.lastUpdates);
            if (updates.length > 0) {
                AlertDialog dialog = new AlertDialog(this, 0);
                dialog.title = LocaleController.getString(R.string.last_updates);
                dialog.message = TextUtils.join("\n", updates);
                dialog.setOnDismissListener(new LastUpdatesDismissListener(this));
                dialog.positiveButtonText = LocaleController.getString(R.string.ok);
                dialog.positiveButtonListener = null;
                dialog.show();
            }
        }
        AppPreferences.getInstance().put(879, " VERSIONCODE");

        if (intent != null) {
            String action = intent.getAction();
            handled:
            if (action != null) {
                String type = intent.getType();
                // Precedence groups this as (extra present, not -2 and unlike the shown slot) or a
                // pending account set. Example: currentAccount 2 while slot 0 is shown switches to
                // slot 2; with only pendingAccount set and no extra, -2 reaches switchAccount and
                // the current slot is rebuilt.
                if (intent.hasExtra("currentAccount") &&
                        intent.getIntExtra("currentAccount", -2) != -2 &&
                        intent.getIntExtra("currentAccount", -2) != BaseActivity.getCachedValue() ||
                        AccountManager2.pendingAccount != -2) {
                    // pendingAccount is cleared and the intent stored before switching: restoreUi
                    // handles getIntent() again on the new slot, where the extra now matches, so
                    // no further switch happens.
                    AccountManager2.pendingAccount = -2;
                    setIntent(intent);
                    switchAccount(intent.getIntExtra("currentAccount", -2));
                } else if (Intent.ACTION_SEND.equals(action)) {
                    if (isLaunchedFromHistory())
                        return;
                    // EXTRA_TEXT may arrive as a String or only as a CharSequence; both are
                    // accepted.
                    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (text == null) {
                        CharSequence charSequence = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
                        if (charSequence != null)
                            text = charSequence.toString();
                    }

                    String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);

                    if (text != null && !text.isEmpty()) {
                        if ((text.startsWith("http://") || text.startsWith("https://"))
                                && subject != null && !subject.isEmpty())
                            text = subject + "\n" + text;
                    } else if (subject != null && !subject.isEmpty()) {
                        text = subject;
                    } else {
                        text = subject = "";
                    }
                    // A stream that is not a Uri is parsed from its string form; with a stream,
                    // SharedMediaTask takes the media and text together on the UI thread,
                    // otherwise non-empty text opens the share screen.
                    Parcelable parcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (parcelable != null) {
                        Uri stream = (Uri) (!(parcelable instanceof Uri)
                                ? Uri.parse(parcelable.toString()) : parcelable);
                        if (stream != null)
                            AndroidUtilities.runOnUiThread(new SharedMediaTask(this, type, stream, text));
                    } else if (!TextUtils.isEmpty(text)) {
                        showShareFragment(type, text, null);
                    }


                } else {
                    // NFC discovery is reported to AppRuntime before the remaining actions are
                    // checked.
                    if (getIntent().getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED))
                        AppRuntime.getInstance(false).onNfcDiscovered();

                    if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                        if (isLaunchedFromHistory())
                            return;
                        try {
                            // Several shared streams go to a media picker in multiple mode built
                            // for the intent's MIME type; its callback DeferredTask carries the
                            // type and the list.
                            ArrayList<Parcelable> list =
                                    intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                            if (list != null) {
                                getIntent();
                                MimeTypeInfo info = MimeTypes.fromType(type);

                                MediaPicker.Request request = MediaPicker.factory.create(this, info);
                                request.multiple = true;
                                request.callback = new DeferredTask(this, type, 0, list);
                                request.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (Intent.ACTION_VIEW.equals(action)) {
                        // A VIEW intent whose type contains the app's contact MIME type points at
                        // a contacts row: account_name holds the user id, data4 the contact id,
                        // and mimetype must be this package's profile type for the chat to open. A
                        // user in no slot clears the intent; one on another slot switches to it
                        // with the intent kept.
                        if (type != null && type.contains(
                                SmsApp.context.getString(R.string.contact_mime_type,
                                        SmsApp.context.getPackageName()))) {

                            try (Cursor cursor = getContentResolver().query(
                                    intent.getData(), null, null, null, null)) {
                                if (cursor != null && cursor.moveToFirst()) {
                                    String name =
                                            cursor.getString(cursor.getColumnIndex("account_name"));
                                    int account = Integer.parseInt(name);
                                    if (BaseActivity.getCachedValue() != AccountManager2.indexOfUser(account)) {
                                        if (AccountManager2.indexOfUser(account) < 0) {
                                            setIntent(null);
                                            return;
                                        }
                                        AccountManager2.pendingAccount = -2;
                                        setIntent(intent);
                                        switchAccount(AccountManager2.indexOfUser(account));
                                        return;
                                    }

                                    int contactId = cursor.getInt(cursor.getColumnIndex("data4"));
                                    String mimeType =
                                            cursor.getString(cursor.getColumnIndex("mimetype"));
                                    if (TextUtils.equals(mimeType,
                                            "vnd.android.cursor.item/vnd." +
                                                    SmsApp.context.getPackageName() + ".android.profile")) {

                                        openComposeFragment(new OpenChatArgs(contactId, 0, 0, false));

                                    }
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                            // The contact intent is cleared whatever happened above.
                            setIntent(null);
                        } else if (intent.getData() != null) {
                            try {
                                String url = intent.getData().toString();
                                if (url != null && !url.isEmpty()) {
                                    // Share links of the custom schemes in the pattern carry text
                                    // after the first =, URL-decoded as UTF-8. Example: a link
                                    // ending in ?url=hello%20world opens the share screen with
                                    // hello world.
                                    if (AndroidUtilities.matches(url.toLowerCase(),
                                            "((gap|medad|vida)\\:\\/\\/share\\/[url?][url=].+)")) {
                                        int index = url.indexOf("=") + 1;
                                        String sharedText = url.substring(index);
                                        if (!TextUtils.isEmpty(sharedText)) {
                                            showShareFragment("text/plain",
                                                    URLDecoder.decode(sharedText, StandardCharsets.UTF_8.name()),
                                                    null);
                                        }
                                    } else {
                                        // Links not of the app's own scheme: a web link outside
                                        // the app's hosts in the pattern opens outside the app,
                                        // and break handled skips on to the intent reset.
                                        if (!url.startsWith("gap://")) {
                                            String lowerUrl = url.toLowerCase();
                                            AppRuntime.getInstance(false).onLinkOpened();
                                            if (!AndroidUtilities.matches(lowerUrl,
                                                    "(http[s]?\\:\\/\\/)?(w{3}\\.)?(messenger-one.example|partner-app.example|messenger-two.example|messenger-three.example)(\\/.+)")) {
                                                AndroidUtilities.openUrl(url);
                                                break handled;
                                            }
                                        }
                                        // Links matching EXTERNAL_LINK_PATTERN open outside too;
                                        // the rest go to LinkHandler for the current slot behind a
                                        // wait dialog, but only for a user with a username and a
                                        // token.
                                        if (AndroidUtilities.matches(url, AppConstants.EXTERNAL_LINK_PATTERN)) {
                                            AndroidUtilities.openUrl(url);
                                        } else if (!TextUtils.isEmpty(ContactController.
                                                getInstance(BaseActivity.getCachedValue()).getCurrentUser().getUsername())
                                                && !TextUtils.isEmpty(AccountManager2.getInstance(BaseActivity.getCachedValue()).getToken())) {
                                            pleaseWaitDialog =
                                                    AndroidUtilities.createProgressDialog(R.string.please_wait_, this);
                                            pleaseWaitDialog.show();
                                            String link = intent.getData().toString();
                                            LinkHandler parser =
                                                    new LinkHandler(link, this);
                                            try {
                                                parser.handle(BaseActivity.getCachedValue());
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure dismisses a wait dialog that may have been opened
                                // for this link.
                                AlertDialog dialog = pleaseWaitDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    } else if ("ir.gap.openPlayer".equals(action)) {
                        // With a chat screen present the player opens inside it, once; without one
                        // it opens over the whole content area.
                        if (getSupportFragmentManager()
                                .findFragmentByTag("COMPOSE_TAG") != null) {
                            ComposeFragment composeFragment = (ComposeFragment) getSupportFragmentManager().
                                    findFragmentByTag("COMPOSE_TAG");
                            if (composeFragment
                                    .getChildFragmentManager()
                                    .findFragmentByTag("PlayerFragment") == null) {
                                composeFragment.showPlayerFragment();
                            }
                        } else {
                            showPlayerFragment();
                        }


                    } else if (action.startsWith("notificationBroadCast")) {

                        // This prefix is checked before the plain notification prefix, which would
                        // also match it. A tap here always replaces the content with the chat.
                        long chatroomId = intent.getLongExtra("chatRoomId", 0);
                        boolean forward = intent.getBooleanExtra("forward", false);

                        openComposeFragmentFromNotification(new OpenChatArgs(0, chatroomId, 0, forward));

                    } else if (action.startsWith("notification") || action.startsWith("notificationS2C")) {
                        // A reply typed in the notification arrives as RemoteInput results. The
                        // chat is marked read up to its last message and the text is sent as
                        // msgText; a chat id of 0 or less does nothing.
                        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
                        if (remoteInput != null) {
                            String input = (String) remoteInput
                                    .getCharSequence("key_text_reply");
                            long chatRoomId = intent.getLongExtra("chatRoomId", 0);
                            if (chatRoomId > 0) {
                                ChatController.getInstance(BaseActivity.getCachedValue())
                                        .markAsRead(chatRoomId, ChatController.getInstance(BaseActivity.getCachedValue()).
                                                getChatroom(chatRoomId).message.id);
                                ChatMessageManager.getInstance(BaseActivity.getCachedValue()).sendMessage(
                                        null,
                                        chatRoomId,
                                        "msgText",
                                        input,
                                        null,
                                        null,
                                        new MessageModel(),
                                        0L,
                                        "",
                                        false,
                                        null,
                                        null);
                            }
                        } else {
                            long chatroomId = intent.getLongExtra("chatRoomId", 0);
                            boolean forward = intent.getBooleanExtra("forward", false);

                            openComposeFragment(new OpenChatArgs(0, chatroomId, 0, forward));
                            // The action and extras are stripped from this intent object, so it
                            // cannot open the chat a second time.
                            intent.setAction(null);
                            Bundle cleaner = new Bundle();
                            intent.replaceExtras(cleaner);
                        }
                    } else if (action.startsWith("InboxNotification")) {
                        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so every back-stack entry is popped.
                        getSupportFragmentManager().popBackStack(null, 1);
                    } else if ("openChatroom".equalsIgnoreCase(action)) {
                        Bundle open = intent.getExtras();
                        if (open != null && intent.getLongExtra("chatRoomId", 0) != 0) {
                            // An open chat on top is closed first; the chat request then runs 120
                            // ms later through DelayedIntentTask.
                            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                                Fragment fragment = getSupportFragmentManager().
                                        findFragmentById(android.R.id.content);
                                if (fragment instanceof ComposeFragment) {
                                    ComposeFragment compose = (ComposeFragment) fragment;
                                    compose.close();
                                }
                            }
                            AndroidUtilities.runOnUiThreadDelayed(120L, new DelayedIntentTask(this, intent, 0));
                        }
                    } else if ("com.gap.openLiveLocationSheet".equalsIgnoreCase(action)) {
                        // Only one live location sheet exists at a time: a previous one is
                        // dismissed before a new one opens.
                        if (liveLocationDialog != null) {
                            liveLocationDialog.dismiss();
                            liveLocationDialog = null;
                        }
                        liveLocationDialog = new LiveLocationDialog(BaseActivity.getCachedValue(), this);
                        liveLocationDialog.show();
                        setIntent(new Intent());
                    } else if (Intent.ACTION_MAIN.equals(action)) {
                        // A launch with a message extra carries JSON: to is the chat id, toUserID
                        // the receiving user, from the sender. With a filter on, chats outside the
                        // filter's list, or a shown slot unlike AccountManager2's current one, are
                        // not opened. A receiver on another slot switches to it; an unknown
                        // receiver clears the intent.
                        Bundle openCloud = intent.getExtras();
                        if (openCloud != null) {
                            try {
                                String message = intent.getStringExtra("message");
                                JSONObject jo = new JSONObject(message);
                                jo.toString();
                                if (jo.has("to") && !jo.isNull("to")) {
                                    long chatRoomId = jo.getLong("to");
                                    FontHolder.getInstance(BaseActivity.getCachedValue());
                                    if (FontHolder.isFilterEnabled()) {
                                        FontHolder.getInstance(BaseActivity.getCachedValue());
                                        if (!FontHolder.isFilterEnabled()
                                                || !ChatController.getInstance(BaseActivity.getCachedValue())
                                                .getChatroomIds(12L).contains(chatRoomId)
                                                || BaseActivity.getCachedValue() != AccountManager2.currentAccount()) {
                                            break handled;
                                        }
                                    }
                                    String.valueOf(chatRoomId);
                                    if (!jo.has("toUserID") || jo.isNull("toUserID")) {
                                        return;
                                    }
                                    if (jo.getInt("toUserID") != AccountManager2.getInstance(BaseActivity.getCachedValue()).getUserId()) {
                                        if (AccountManager2.indexOfUser(jo.getInt("toUserID")) < 0) {
                                            setIntent(null);
                                            return;
                                        }
                                        setIntent(intent);
                                        switchAccount(AccountManager2.indexOfUser(jo.getInt("toUserID")));
                                        return;
                                    }
                                    // The chat is loaded on chatQueue; when it arrives the wait
                                    // dialog closes, the sender's cached user is updated from the
                                    // from object, and the chat opens unless it is already the
                                    // open one.
                                    pleaseWaitDialog = AndroidUtilities.createProgressDialog(R.string.please_wait_, this);
                                    pleaseWaitDialog.show();
                                    ChatController controller = ChatController.getInstance(BaseActivity.getCachedValue());
                                    Long boxedChatRoomId = chatRoomId;
                                    ChatroomCallback callback = new ChatroomCallback() {
                                        @Override
                                        public final void onError(HttpResponse error) {
                                            if (pleaseWaitDialog != null) pleaseWaitDialog.dismiss();
                                        }

                                        @Override
                                        public final void onMessageReceived(ChatroomModel chatRoom, MessageModel msg, boolean fromNext, boolean reload, boolean isBottom) {

                                        }

                                        @Override
                                        public final void onChatroomLoaded(ChatroomModel chatRoom, boolean openChat) {
                                            try {
                                                if (pleaseWaitDialog != null) pleaseWaitDialog.dismiss();
                                                if (jo.has("from")) {
                                                    JSONObject jo1 = jo.getJSONObject("from");
                                                    jo1.toString();
                                                    if (jo1.has("id")) {
                                                        int userID = jo1.getInt("id");
                                                        String.valueOf(userID);
                                                        try {
                                                            ContactController.getInstance(BaseActivity.getCachedValue()).updateUser(userID,
                                                                    jo1.getString("user"),
                                                                    (jo1.has("name") && !jo1.isNull("name") ? jo1.getString("name") : ""),
                                                                    jo1.getString("uuid"),
                                                                    jo1.getBoolean("isDeleted")
                                                            );
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                                if (ChatController.getInstance(BaseActivity.getCachedValue()).chatId != chatRoomId) {
                                                    openComposeFragment(new OpenChatArgs(0, chatRoomId, 0, false));
                                                }

                                            } catch (Exception ignored) {
                                            }
                                        }
                                    };
                                    TaskDispatcher.chatQueue.post(new DeferredTask(controller, boxedChatRoomId, 1, callback));
                                }
                            } catch (Exception e) {
                                // Malformed or missing JSON ends here; then, as on a plain launch,
                                // the market page opens if enabled and flagged for startup.
                                e.toString();
                                e.printStackTrace();
                                if (AndroidUtilities.isMarketEnabled() && SmsApp.openMarketOnStart) {
                                    AppRuntime.getInstance(false).config.getClass();
                                    SmsApp.openMarketOnStart = false;
                                    showMarketPage(false);
                                }
                            }
                        } else if (AndroidUtilities.isMarketEnabled() && SmsApp.openMarketOnStart) {
                            // The market page opens once per flag: openMarketOnStart is cleared
                            // before it shows.
                            AppRuntime.getInstance(false).config.getClass();
                            SmsApp.openMarketOnStart = false;
                            showMarketPage(false);
                        }
                    } else if (getIntent().getAction().equals("com.pelbenix.nasimrezvanaction.FORWARD")) {
                        showForwardFragment();
                    } else if (getIntent().getAction().equals("com.pelbenix.nasimrezvanaction.REPLY")) {
                        getSupportFragmentManager().popBackStack(null, 1);
                        long chatRoomId = intent.getLongExtra("chatroomId", 0),
                                serverMessageId = intent.getLongExtra("serverMessageId", 0L),
                                localMessageId = intent.getLongExtra("local_message_id", 0L);
                        OpenChatArgs args =
                                new OpenChatArgs(chatRoomId, (Long) serverMessageId, (Long) localMessageId);
                        args.reply = true;
                        openComposeFragment(args);
                    }
                }
            } else {
                // No action: extras pick the chat. forward true uses identifier and chatRoomId,
                // else a non-zero chatRoomId, else a positive identifier; extras matching none
                // open nothing.
                if (intent.getExtras() != null) {
                    if (intent.getBooleanExtra("forward", false)) {

                        long chatroomId = intent.getLongExtra("chatRoomId", 0);
                        int identifier = intent.getIntExtra("identifier", 0);
                        boolean forward = intent.getBooleanExtra("forward", true);
                        openComposeFragment(new OpenChatArgs(identifier, chatroomId, 0, forward));

                    } else {
                        if (intent.getLongExtra("chatRoomId", 0) != 0) {
                            long chatroomId = intent.getLongExtra("chatRoomId", 0);
                            boolean forward = intent.getBooleanExtra("forward", false);
                            openComposeFragment(new OpenChatArgs(0, chatroomId, 0, forward));

                        } else {
                            if (intent.getIntExtra("identifier", 0) > 0) {
                                long chatroomId = intent.getLongExtra("chatRoomId", 0);
                                int identifier = intent.getIntExtra("identifier", 0);
                                boolean forward = intent.getBooleanExtra("forward", false);
                                openComposeFragment(new OpenChatArgs(identifier, chatroomId, 0, forward));

                            }
                        }
                    }
                } else {
                    // A data link with no action: unlike the VIEW path, a web link outside the
                    // app's hosts opens nothing and there is no external-pattern check; the rest
                    // go to LinkHandler for a signed-in user.
                    if (intent.getData() != null) {
                        String url = intent.getData().toString();
                        if (!url.startsWith("gap://")) {
                            String lowerUrl = url.toLowerCase();
                            AppRuntime.getInstance(false).onLinkOpened();
                            if (!AndroidUtilities.matches(lowerUrl,
                                    "(http[s]?\\:\\/\\/)?(w{3}\\.)?(messenger-one.example|partner-app.example|messenger-two.example|messenger-three.example)(\\/.+)")) {
                                break handled;
                            }
                        }
                        if (!TextUtils.isEmpty(ContactController.getInstance(BaseActivity.getCachedValue())
                                .getCurrentUser().getUsername())
                                && !TextUtils.isEmpty(AccountManager2.getInstance(BaseActivity.getCachedValue()).getToken())) {
                            pleaseWaitDialog =
                                    AndroidUtilities.createProgressDialog(R.string.please_wait_, this);
                            pleaseWaitDialog.show();
                            url = intent.getData().toString();
                            LinkHandler parser =
                                    new LinkHandler(url, this);
                            try {
                                parser.handle(BaseActivity.getCachedValue());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Clears the activity's intent so a later restoreUi does not handle it again.
            setIntent(null);
        }
    }


    /**
     * Builds ComposeFragment arguments from the request and opens it under COMPOSE_TAG, over the
     * current screen for overlay or shared-media requests and replacing it otherwise. The
     * DelayedComposeOpen posted 200 ms ahead runs only after this method returns, so the arguments
     * are set by then.
     */
    public final void openComposeFragment(OpenChatArgs requestModel) {
        System.currentTimeMillis();

        ComposeFragment compose = new ComposeFragment();

        new Handler().postDelayed(new DelayedComposeOpen(0, this,
                compose), 200L);

        Bundle arguments = new Bundle();
        arguments.putLong("chatRoomId", requestModel.chatRoomId);
        arguments.putInt("identifier", requestModel.identifier);
        arguments.putBoolean("forward", requestModel.forward);
        arguments.putLong("contact_id", requestModel.contactId);
        arguments.putString("playerAction", null);
        String parent = requestModel.parent;
        if (!TextUtils.isEmpty(parent))
            arguments.putString("parent", parent);

        // -1 means no message to scroll to; the key is then left out of the bundle.
        Long message = requestModel.messageToShow;
        if (message != -1)
            arguments.putLong("messageToShow", message);

        Long replyMessageId = requestModel.replyMessageId;
        // -1 likewise means no reply, and the key is left out.
        if (replyMessageId != -1)
            arguments.putLong("replyMessageId", replyMessageId);

        arguments.putBoolean("isSecretChat", false);
        arguments.putBoolean("isFromSharedMedia", requestModel.fromSharedMedia);

        compose.setArguments(arguments);
        if (requestModel.overlay || requestModel.fromSharedMedia || requestModel.isOverlay()) {
            addFragment(compose, "COMPOSE_TAG");
        } else {
            replaceFragment(android.R.id.content, compose, "COMPOSE_TAG");
        }
    }

    /**
     * Opens the chat of a search result at the message found (targetId; null for none), the way
     * any other chat opens (parent is the chat's draft, so the request's source stays out of it).
     */
    public final void startSearch(SearchRequest request) {
        OpenChatArgs args = new OpenChatArgs(request.id, request.targetId != null ? request.targetId : -1L, -1L);
        openComposeFragment(args);
    }

    /**
     * A reduced form for notification taps: no contact, reply or shared-media keys, and the chat
     * always replaces the content.
     */
    public final void openComposeFragmentFromNotification(OpenChatArgs requestModel) {
        System.currentTimeMillis();

        Fragment compose = new ComposeFragment();

        new Handler().postDelayed(new DelayedFragmentTask(3, this,
                compose), 200L);

        Bundle arguments = new Bundle();
        arguments.putLong("chatRoomId", requestModel.chatRoomId);
        arguments.putInt("identifier", requestModel.identifier);
        arguments.putBoolean("forward", requestModel.forward);
        String parent = requestModel.parent;
        if (!TextUtils.isEmpty(parent))
            arguments.putString("parent", parent);

        Long message = requestModel.messageToShow;
        if (message != -1)
            arguments.putLong("messageToShow", message);

        compose.setArguments(arguments);
        replaceFragment(android.R.id.content, compose, "COMPOSE_TAG");
    }

    /**
     * Contacts replace the content with a fade in both directions.
     */
    public final void showContactFragment() {
        AppRuntime.getInstance(false).onContactsOpened();
        new Bundle().putBoolean("addActionBar", true);
        replaceFragmentWithAnimation(new ContactFragment(), "contact_fragment", "contact_fragment",
                R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Flag 1 pops the whole back stack inclusively before the forward picker replaces the content.
     */
    public final void showForwardFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            getSupportFragmentManager();
            fragmentManager.popBackStack(null, 1);
        }
        replaceFragment(android.R.id.content, new ForwardFragment(), "forward_fragment");
    }

    /**
     * The chat picker for what is to be sent on: shared content (its MIME type and text or
     * address) when there is some, else the messages in SmsApp.forwardList. With add it opens over
     * the current screen; otherwise it opens on an emptied back stack.
     */
    public final void showForwardPicker(@Nullable String mimeType, @Nullable String content, boolean add) {
        if (content != null) {
            showShareFragment(mimeType, content, null);
        } else if (add) {
            addFragment(new ForwardFragment(), "forward_fragment");
        } else {
            showForwardFragment();
        }
    }

    /**
     * The chat screen is shown (resumed): the main list under it is hidden, so it neither draws
     * nor takes touches behind the chat.
     */
    public final void setComposeVisible(boolean visible) {
        if (composeView != null) {
            composeView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The chat screen opened or closed. Once closed, the main list shows again unless another
     * chat screen has come up in its place.
     */
    public final void setChatOpen(boolean open) {
        Fragment chat = getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        setComposeVisible(open || chat != null && chat.isResumed());
    }

    /**
     * A voice message or round video the chat screen recorded is sent to the open chat, as a reply
     * when the screen has one set; the screen's input, disabled while it handed the recording
     * over, is enabled again.
     */
    public final void deliverRecording(RecordingResult recording) {
        int account = BaseActivity.getCachedValue();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG");
        ComposeFragment chat = fragment instanceof ComposeFragment && fragment.getView() != null
                ? (ComposeFragment) fragment : null;
        // A mediaType starting with msg is kept as the type; otherwise roundVideo chooses msgVideo
        // over msgVoice. Example: mediaType null with roundVideo false gives msgVoice. The
        // duration travels as the message text.
        String msgType = recording.mediaType != null && recording.mediaType.startsWith("msg")
                ? recording.mediaType : recording.roundVideo ? "msgVideo" : "msgVoice";
        MessageModel message = new MessageModel();
        if (recording.roundVideo) {
            message.roundVideo = true;
        }
        // Goes to ChatController's open chat; the last typing time comes from the chat screen only
        // when its view exists, else 0.
        ChatMessageManager.getInstance(account).sendMessage(null, ChatController.getInstance(account).chatId, msgType,
                String.valueOf(recording.duration), recording.path, null, message,
                chat != null ? chat.lastTypingTime : 0L, null, false, null, null);
        if (chat != null) {
            chat.inputHelper.setInputEnabled(chat.binding.messageInput, true);
        }
    }

    public final void showUserProfile(int userId) {
        // Ids of 10 and below open nothing.
        if (userId > 10) {
            ChatController controller = ChatController.getInstance(BaseActivity.getCachedValue());
            controller.isChatListVisible = false;
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", userId);
            Fragment fragment = new ProfileFragment();
            fragment.setArguments(bundle);
            replaceFragment(android.R.id.content, fragment, "dt4");
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoRequest event) {
        // The shown account's screens ask for a user: its store loads it, and the user's cells redraw.
        ContactController.getInstance(AccountManager2.currentAccount).fetchUser(event.userId, user -> {
            if (user != null) SmsApp.postEvent(AccountManager2.currentAccount, new SenderUpdateEvent(event.userId));
        });
    }

    /**
     * Five seconds after a connectivity event while connected, ReconnectTask runs; events while
     * disconnected are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectivityEvent event) {
        if (event != null && AndroidUtilities.isConnected()) {
            AndroidUtilities.runOnUiThreadDelayed(5 * 1000L,
                    new ReconnectTask(this, 9));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogOffEvent event) {
        // Logs the log-off under the current slot, then logs out the event's own account; failures
        // are swallowed.
        try {
            LogWriter.write(BaseActivity.getCachedValue(),
                    "LogOut", "receive BusObject.LogOffAccount and call logOff", null);
            AndroidUtilities.logOff(event.account, this);
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent event) {
        // With any account left, the first logged-in slot from 0 up is shown; with none, restoreUi
        // shows the login screen.
        if (AccountManager2.getAccountCount() > 0) {
            for (int accountId = 0; accountId < 3; accountId++) {
                if (AccountManager2.getInstance(accountId).isLoggedIn()) {
                    switchAccount(accountId);
                    return;
                }
            }
        } else {
            restoreUi(event.reload, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeChangeEvent event) {
        // The outgoing theme's index is saved as PREVIOUS_THEME and any non-Dark theme is
        // remembered as the light one. CHANGE_THEME is set before ThemeRecreateTask, so the next
        // restoreUi refreshes the chat theme.
        int index = Theme.themes.indexOf(Theme.getCurrentTheme());
        AppPreferences.getInstance().put(index, "PREVIOUS_THEME");
        if (!"Dark".equals(event.theme.name))
            Theme.rememberLightTheme();
        AppPreferences.getInstance().put(Boolean.TRUE, "CHANGE_THEME");
        Theme.applyTheme(event.theme, true, false);
        AndroidUtilities.runOnUiThread(new ThemeRecreateTask(this, 7));
    }

    /**
     * Chat requests posted on the bus open like any other chat, through openComposeFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RestrictedApi")
    public void onEventMainThread(OpenChatArgs requestModel) {

        openComposeFragment(requestModel);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketEvent event) {
        // Ignored without a bot id or while a chat screen fills the content. Without a request the
        // bot page slides in; with one, replaceWithMarketFragment opens it unanimated.
        if (TextUtils.isEmpty(event.botId) ||
                getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ComposeFragment)
            return;

        String request = event.request;
        if (TextUtils.isEmpty(request)) {
            AndroidUtilities.hideKeyboard(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .addToBackStack("MarketFragment")
                    .replace(android.R.id.content,
                            MarketFragment.Companion.forBot(event.botId), "MarketFragment")
                    .commitAllowingStateLoss();
        } else {
            replaceWithMarketFragment(event.botId, request);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileOpenEvent event) {
        if (TextUtils.isEmpty(event.type)) {
            return;
        }
        String type = event.type;
        // profile opens another user's profile under jd7 (-1 means none); profileByIdentifier
        // resolves the identifier through LinkHandler; calllogs and contactlist open those lists;
        // chatlist/folder selects a named folder. Other types do nothing.
        if ("profile".equalsIgnoreCase(type)) {
            int pivot = event.userId;
            if (pivot == -1)
                return;
            replaceFragment(android.R.id.content, ProfileFragment.newInstance(2, pivot), "jd7");

        } else if ("profileByIdentifier".equalsIgnoreCase(type)) {
            String identifier = event.identifier;
            if (TextUtils.isEmpty(identifier))
                return;

            LinkHandler parser =
                    new LinkHandler(identifier, this);
            try {
                parser.handle(BaseActivity.getCachedValue());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if ("calllogs".equalsIgnoreCase(type)) {
            replaceFragment(android.R.id.content, CallLogFactory.newInstance(), "call_log");
        } else if ("contactlist".equalsIgnoreCase(type)) {
            showContactFragment();
        } else if ("chatlist/folder".equalsIgnoreCase(type)) {
            String identifier = event.identifier;
            if (TextUtils.isEmpty(identifier)) {
                return;
            }
            FolderManager.getInstance(BaseActivity.getCachedValue());
            // Folder names match case-insensitively through FolderManager.folderIds; an unknown or
            // unmapped name leaves -1 and nothing happens. A folder screen on the back stack is
            // popped before the folder is selected and FolderUpdateEvent is posted.
            long folderId = -1;
            if (!TextUtils.isEmpty(identifier)) {
                identifier = identifier.toLowerCase();
                HashMap folderIds = FolderManager.folderIds;
                if (folderIds.containsKey(identifier) &&
                        folderIds.get(identifier) != null) {
                    folderId = (Long) folderIds.get(identifier);
                }
            }
            if (folderId == -1)
                return;
            if (FolderManager.getInstance(BaseActivity.getCachedValue()).hasFolder(folderId)) {
                Fragment f = getSupportFragmentManager().findFragmentByTag(ChatFolderFragment.class.getSimpleName());
                if (f instanceof ChatFolderFragment && getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                }
                FolderManager.getInstance(BaseActivity.getCachedValue()).selectFolder(folderId);
                SmsApp.eventBus().post(new FolderUpdateEvent(null));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event) {
        // Search opens only over a stacked screen that is not a chat.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 &&
                !(getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ComposeFragment)) {
            searchFrame.setVisibility(View.VISIBLE); // the frame waits hidden until the first search
            replaceFragment(searchFrame.getId(), SearchFragment.newInstance(event.query), "SEARCH_TAG");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UrlEvent event) {
        if (!TextUtils.isEmpty(event.url)) {
            try {
                // A busy chat screen blocks opening the link.
                if (getSupportFragmentManager()
                        .findFragmentByTag("COMPOSE_TAG") instanceof ComposeFragment &&
                        ((ComposeFragment) getSupportFragmentManager()
                                .findFragmentByTag("COMPOSE_TAG")).isBusy) return;
                if (TextUtils.isEmpty(event.url)) return;
                Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse(event.url));
                // create_new_tab is passed along as an extra; with no app for ACTION_VIEW,
                // startActivity throws and a toast shows instead.
                share.putExtra("create_new_tab", true);
                startActivity(share);
            } catch (Exception e) {
                AndroidUtilities.showToast(SmsApp.context.getString(R.string.app_not_found));
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LinkEvent event) {
        if (!TextUtils.isEmpty(event.url)) {
            try {
                if (getSupportFragmentManager()
                        .findFragmentByTag("COMPOSE_TAG") instanceof ComposeFragment &&
                        ((ComposeFragment) getSupportFragmentManager()
                                .findFragmentByTag("COMPOSE_TAG")).isBusy) return;
                String url = event.url;
                if (!url.toLowerCase().startsWith("http://")
                        && !url.toLowerCase().startsWith("https://")) {
                    url = "http://" + url;
                } else {
                    if (url.startsWith("Http://")) {
                        url = url.replaceFirst("Http://", "http://");
                    } else if (url.startsWith("Https://")) {
                        url = url.replaceFirst("Https://", "https://");
                    }

                }
                CustomTabsHelper.openUrl(this, url);
            } catch (Exception e) {
                AndroidUtilities.showToast(SmsApp.context.getString(R.string.app_not_found));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScreenLockEvent event) {
        // The SMS permission request is made at most once: the flag is set before requesting, so
        // later lock events do nothing.
        if (!SmsPermissionHelper.isRequested()) {
            SmsPermissionHelper.setRequested(true);
            SmsPermissionHelper.request(this,
                BaseActivity.getCachedValue());
        }
    }
}
