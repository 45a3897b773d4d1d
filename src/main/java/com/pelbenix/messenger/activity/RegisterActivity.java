/*
 * Runs a phone-number sign-up flow inside a fragment. RegisterActivity claims the first of account
 * slots 0–2 that is not logged in, builds an ActionBarLayout and presents an inner LoginActivity.
 * That LoginActivity stacks six SlideView pages in one FrameLayout and shows only currentPage.
 * sendOtp and onSendOtpResult save the server's login type, next type and code length in
 * AppPreferences, then requestCodeByType slides to code page 1, 2 or 3. Codes and passwords go
 * through sendRegistrationRequest, which adds device details before posting. The saved keys let
 * createView resume mid-flow, and each back or error path to the phone page wipes them first with
 * clearRegistrationState.
 */
package com.pelbenix.messenger.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.HttpController;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarLayout;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.components.SlideView;
import com.pelbenix.messenger.helpers.Analytics;
import com.pelbenix.messenger.model.msgPack.BaseResponseModel;
import com.pelbenix.messenger.model.msgPack.SendOTPData;
import com.pelbenix.messenger.model.msgPack.SendOTPResponse;
import com.pelbenix.messenger.receiver.SmsReceiver;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.pelbenix.nasimrezvan.R;

import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountSettings;
import unnamed.ActionBarFragment;
import unnamed.ApiRequest;
import unnamed.ApiResult;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.BaseFragment;
import unnamed.CodeActionClickListener;
import unnamed.CodeEditorActionListener;
import unnamed.CodeResendClickListener;
import unnamed.CodeSubmitClickListener;
import unnamed.CountdownRunnable;
import unnamed.Country;
import unnamed.CountryCodeFocusListener;
import unnamed.CountryPickListener;
import unnamed.CountryPicker;
import unnamed.DeviceIntegrity;
import unnamed.FontHolder;
import unnamed.Fragment2stepVerificationBinding;
import unnamed.FragmentRegNumBinding;
import unnamed.FragmentReset2stepVerificationBinding;
import unnamed.FragmentVerifyCodeBinding;
import unnamed.LayoutParamsFactory;
import unnamed.LocaleController;
import unnamed.PasswordClickListener;
import unnamed.PasswordEditorActionListener;
import unnamed.PhoneFocusListener;
import unnamed.PhoneFormClickListener;
import unnamed.PhoneKeyListener;
import unnamed.PhoneSubmitClickListener;
import unnamed.RegisterClickListener;
import unnamed.ResetCodeEditorActionListener;
import unnamed.ResetSubmitClickListener;
import unnamed.RootChecker;
import unnamed.RootKeyListener;
import unnamed.RootTouchListener;
import unnamed.ScreenController;
import unnamed.ApiHosts;
import unnamed.ShowRunnable;
import unnamed.SlideClickListener;
import unnamed.SmsCodeEvent;
import unnamed.SmsRetrieverFailureListener;
import unnamed.SmsRetrieverSuccessListener;
import unnamed.TypefaceProvider;
import org.greenrobot.eventbus.Subscribe;

/**
 * Outer fragment that owns the account slot being registered and the ActionBarLayout. Its inner
 * LoginActivity reads accountIndex and mainActivity directly, so both must be set before any page
 * is built: mainActivity in onAttach and accountIndex at the start of onCreateView.
 */
public class RegisterActivity extends BaseFragment {
    /**
     * The single flow fragment presented in onCreateView. onDestroy calls destroy on it and then
     * sets it to null.
     */
    public LoginActivity loginActivity;
    public ActionBarLayout actionBarLayout;
    /**
     * Slot picked in onCreateView. It is used for connectivity checks, the HTTP requesters and the
     * per-slot REG_PIN_RETRY setting. If slots 0, 1 and 2 are all logged in, it keeps its earlier
     * value, which is 0 for a new fragment.
     */
    public int accountIndex;
    /**
     * Backing list given to actionBarLayout.init. onDestroy clears it and sets it to null, so
     * nothing may use it after that.
     */
    public ArrayList<ActionBarFragment> fragmentStack = new ArrayList<>();
    /**
     * Page index of the phone-entry page. LoginActivity.onBackPressed compares currentPage with it
     * to tell whether back should leave the flow.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onAttach. onCreate, the page constructors and onStart all dereference it, so the
     * fragment must be attached to a MainActivity before these run.
     */
    public MainActivity mainActivity;

    /**
     * Removes seven saved sign-up keys. With both PHONE_FORMATED and ACCOUNT_PASSWORD_HINT gone,
     * the next createView starts on page 0. LOGIN_REQUESTID, LOGIN_NEXTTYPE, SMS_VERIFY_TEXT and
     * the per-slot REG_PIN_RETRY are not touched here.
     */
    public static void clearRegistrationState() {
        AppPreferences.init();
        AppPreferences.remove("PIN");
        AppPreferences.init();
        AppPreferences.remove("PHONE_CODE");
        AppPreferences.init();
        AppPreferences.remove("PHONE_NUMBER");
        AppPreferences.init();
        AppPreferences.remove("PHONE_FORMATED");
        AppPreferences.init();
        AppPreferences.remove("LOGIN_TYPE");
        AppPreferences.init();
        AppPreferences.remove("ACCOUNT_PASSWORD_HINT");
        AppPreferences.init();
        AppPreferences.remove("LOGIN_LENGTH");
    }

    /**
     * The cast requires the host Activity to be a MainActivity. Any other Activity subclass makes
     * the cast throw ClassCastException, and a non-Activity context leaves mainActivity null.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is tied to this fragment's lifecycle, so it only handles back while the
        // fragment is started. It is created enabled.
        mainActivity.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // With no accounts yet, back is passed to the ActionBarLayout. Once an account
                // exists, back closes the whole registration through MainActivity.
                if (AccountManager2.getAccountCount() == 0) {
                    actionBarLayout.onBackPressed();
                } else {
                    mainActivity.closeRegistration();
                }
            }
        });
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Picks the lowest slot among 0, 1 and 2 that is not logged in and makes it both
        // accountIndex and the global current account. For example, if slot 0 is logged in and
        // slot 1 is not, both become 1 and the loop stops.
        for (int i = 0; i < 3; i++) {
            if (!AccountManager2.getAccount(i).isLoggedIn()) {
                accountIndex = i;
                AccountManager2.currentAccount = i;
                break;
            }
        }

        // The root carries the R.id.content id and the root touch and key listeners. Every page
        // lives below it, inside actionBarLayout.
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        frameLayout.setId(R.id.content);
        frameLayout.setOnTouchListener(new RootTouchListener());
        frameLayout.setOnKeyListener(new RootKeyListener(RegisterActivity.this));
        try {
            actionBarLayout = new ActionBarLayout(getContext());
            frameLayout.addView(actionBarLayout);
            // init receives fragmentStack before any fragment is presented.
            actionBarLayout.init(fragmentStack);
            actionBarLayout.setDelegate(new ActionBarLayout.Delegate() {
                // Returns false and finishes the host activity when at most one fragment is left,
                // so back on the last page leaves the activity. With two or more fragments it
                // returns true.
                @Override
                public final boolean needCloseLastFragment(ActionBarLayout layout) {
                    if (layout.fragmentsStack.size() <= 1) {
                        mainActivity.finish();
                        return false;
                    }
                    return true;
                }
            });
            loginActivity = new LoginActivity();
            actionBarLayout.presentFragment(loginActivity, false, true);

        } catch (Exception e) {
            // A failure while building the layout is only printed. The root is still returned, and
            // the setup below still runs.
            e.printStackTrace();
        }

        // Runs after the layout is built, even when building it failed. It uses the static
        // BaseFragment.selectedAccount, not the slot chosen above.
        ScreenController.Companion.setup(
                BaseFragment.selectedAccount,
                requireActivity(),
                null
        );

        return frameLayout;
    }

    /**
     * Tears down the flow fragment first, then drops the stack and the layout.
     */
    @Override
    public final void onDestroy() {
        if (loginActivity != null)
            loginActivity.destroy();
        fragmentStack.clear();
        fragmentStack = null;
        actionBarLayout = null;
        loginActivity = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Saved progress is wiped only once at least one account exists. With none, the keys
        // survive so the next createView can resume where the flow stopped.
        if (AccountManager2.getAccountCount() > 0) {
            clearRegistrationState();
        }
        super.onDestroyView();

    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Forwarded to actionBarLayout, which has to exist by this point.
        actionBarLayout.onLowMemory();
    }

    @Override
    public final void onPause() {
        // The layout pauses before the fragment, and onResume below resumes it after the fragment,
        // so the layout always runs inside the fragment's active period.
        actionBarLayout.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        actionBarLayout.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Adjust-resize is used while the fragment is started, so the keyboard shrinks the window
        // and the page ScrollView can scroll. onStop switches the window to a hidden soft-input
        // state.
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public final void onStop() {
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onStop();
    }

    /**
     * Flow fragment that holds the six pages and tracks which one is visible. It owns the SMS
     * receiver and the progress dialog that the pages share. The pages call back into its methods
     * for navigation and for network requests.
     */
    public final class LoginActivity extends ActionBarFragment {
        /**
         * Set by showProgress and dismissed by onSendOtpResult or onFragmentDestroy. It is null
         * while no dialog is tracked.
         */
        public AlertDialog progressDialog;
        /**
         * Created in createView. registerSmsReceiver gives it a listener and registers it; the
         * listener unregisters it after one code, and onFragmentDestroy unregisters it again.
         */
        public SmsReceiver smsReceiver;
        /**
         * Index into views of the visible page. In this code only createView and switchToSlide
         * change it.
         */
        public int currentPage = 0;
        /**
         * Kinds given to VerifyCodeFragment. The values 1, 2 and 3 equal the page indices of those
         * pages and the numbers stored under type and nextType in page bundles.
         */
        public final int appCodeType = 1;
        public final int smsCodeType = 2;
        public final int callCodeType = 3;
        /**
         * Six slots: 0 phone, 1–3 code pages by type, 4 password, 5 password reset. Only the array
         * is allocated here; createView fills it, because the pages need an activity context.
         */
        public final SlideView[] views;

        public LoginActivity() {
            AppConfig.getInstance(false).checkSmsReceiver();
            views = new SlideView[6];
        }

        // Handles the server answer to a sendOTP request.
        public static void onSendOtpResult(LoginActivity activity, ApiResult result, boolean success) {
            // The progress dialog is dismissed and dropped on every outcome, success or failure.
            // An exception from dismiss is ignored.
            AlertDialog dialog = activity.progressDialog;
            if (dialog != null) {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                activity.progressDialog = null;
            }
            RegisterActivity registerActivity = activity.getRegisterActivity();
            SlideView[] views = activity.views;
            String emptyMessage = "";
            int index = 0;
            // Success means the call finished. result.code and the body still decide between the
            // next code page and a retry toast.
            if (success) {
                SlideView view = views[activity.currentPage];
                // Re-enables the phone page's next button before the response is parsed.
                if (view instanceof RegNumFragment) {
                    ((RegNumFragment) view).updateLoadingState(false);
                } else if (view instanceof UserNameView) {
                    throw null;
                }
                // Everything up to the page switch runs in one try whose exceptions are dropped. A
                // malformed response therefore leaves the user on the current page, with the
                // button already re-enabled.
                try {
                    BaseResponseModel body = result.body;
                    // A missing body ends quietly on the current page.
                    if (body == null) {
                        return;
                    }
                    SendOTPResponse response = (SendOTPResponse) body;
                    SendOTPData data;
                    // Only HTTP 200 with a data object continues. Any other code, or no data,
                    // shows a retry toast.
                    if (result.code != 200 || (data = response.getData()) == null) {
                        AndroidUtilities.showToast(com.pelbenix.nasimrezvan.R.string.try_again_please);
                        return;
                    }
                    // A server-given type is saved at once. A null type becomes sendSMS, and the
                    // later save under LOGIN_TYPE stores that fallback as well.
                    String type = data.getType();
                    if (type != null) {
                        AppPreferences.init();
                        AppPreferences.save(type, "LOGIN_TYPE");
                    } else {
                        type = "sendSMS";
                    }
                    // An absent or empty next step also becomes sendSMS, which requestCodeByType
                    // maps to nextType 2.
                    String nextType = data.getNextStep();
                    if (nextType == null || nextType.isEmpty()) {
                        nextType = "sendSMS";
                    }
                    AppPreferences.init();
                    // The old LOGIN_REQUESTID is dropped so that submitCode does not send it as
                    // missed_request_id for this new code.
                    AppPreferences.remove("LOGIN_REQUESTID");
                    if ("sendSMS".equalsIgnoreCase(type)) {
                        List numbers = data.getWhitelistSmsNumber();
                        if (numbers != null) {
                            try {
                                String[] numberArray = (String[]) numbers.toArray(new String[0]);
                            } catch (Exception ignored) {
                            }
                        }
                        // For SMS delivery the server's message becomes a pattern. {:site_title}
                        // is replaced with the localized app name and {:code} with \d+, so a
                        // message "Code {:code}" is saved as "Code \d+" under SMS_VERIFY_TEXT.
                        String message = data.getMessage();
                        if (message != null) {
                            AppPreferences.init();
                            AppPreferences.save(message.replace("{:site_title}", LocaleController.getString(com.pelbenix.nasimrezvan.R.string.app_name))
                                    .replace("{:code}", "\\d+"), "SMS_VERIFY_TEXT");
                        }
                    }
                    String length = data.getLength();
                    if (length != null) {
                        AppPreferences.init();
                        AppPreferences.save(length, "LOGIN_LENGTH");
                    }
                    AppPreferences.init();
                    AppPreferences.save(type, "LOGIN_TYPE");
                    AppPreferences.init();
                    AppPreferences.save(nextType, "LOGIN_NEXTTYPE");
                    // Writes 1 to this slot's REG_PIN_RETRY setting after each accepted request.
                    AccountSettings.getInstance(registerActivity.accountIndex).putInt(1, "REG_PIN_RETRY");
                    AppConfig.getInstance(false).checkSmsReceiver();
                    // The code page receives the formatted phone saved earlier. requestCodeByType
                    // then adds type, nextType, length and code, plus the 90000 ms timeout for
                    // non-Gap types.
                    Bundle bundle = new Bundle();
                    AppPreferences.init();
                    bundle.putString("phone", AppPreferences.prefs.getString("PHONE_FORMATED", ""));
                    bundle.putString("pattern", "");
                    activity.requestCodeByType(bundle, type, nextType);
                } catch (Exception ignored) {
                }
            } else {
                // On failure, the phone page's button is re-enabled, or a code page's call timer
                // and countdown are both stopped.
                SlideView view = views[activity.currentPage];
                if (view instanceof RegNumFragment) {
                    ((RegNumFragment) view).updateLoadingState(false);
                } else {
                    if (view instanceof UserNameView) {
                        throw null;
                    }
                    if (view instanceof VerifyCodeFragment) {
                        VerifyCodeFragment fragment = (VerifyCodeFragment) view;
                        fragment.stopCallTimer();
                        ((VerifyCodeFragment) views[activity.currentPage]).stopCountdown();
                    }
                }
                // On code 301 the current page is backed out and the saved number and country code
                // are carried to the phone page. The saved state is wiped, and the flow slides
                // back as a back move.
                if (result.code == 301) {
                    views[activity.currentPage].onBackPressed();
                    Bundle bundle = new Bundle();
                    AppPreferences.init();
                    if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_NUMBER", ""))) {
                        AppPreferences.init();
                        bundle.putString("phone", AppPreferences.prefs.getString("PHONE_NUMBER", ""));
                    }
                    AppPreferences.init();
                    if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_CODE", ""))) {
                        AppPreferences.init();
                        bundle.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                    }
                    // Runs only after the bundle has been filled. Clearing first would hand the
                    // phone page empty values.
                    RegisterActivity.clearRegistrationState();
                    activity.switchToSlide(0, true, bundle, true);
                } else {
                    Throwable error = result.error;
                    // When the cause is an UnknownHostException, the user is shown nothing.
                    if (error != null && error.getCause() instanceof UnknownHostException) {
                        Throwable cause;
                        new Exception("sendOTP.gap ->" + result.code + " -> "
                                + ((cause = result.error) != null ? cause.getMessage() : emptyMessage));
                    } else {
                        int code = result.code;
                        // For 4xx, the server's error list is joined one entry per line, so
                        // ["a","b"] is shown as "a\nb". Without a list, the data message is shown
                        // if there is one. Without data or without a body, a retry toast appears
                        // instead.
                        if (code >= 400 && code < 500) {
                            BaseResponseModel body = result.body;
                            if (body != null) {
                                SendOTPData data = ((SendOTPResponse) body).getData();
                                if (data != null) {
                                    List<String> errors = data.errors;
                                    if (errors != null) {
                                        StringBuilder builder = new StringBuilder();
                                        // index starts at 0 from its declaration above. An entry
                                        // is appended without a newline while the builder is still
                                        // empty, so an empty first error also lets the second one
                                        // in without a separator.
                                        for (; index < errors.size(); index++) {
                                            if (TextUtils.isEmpty(builder)) {
                                                builder.append(errors.get(index));
                                            } else {
                                                builder.append("\n");
                                                builder.append(errors.get(index));
                                            }
                                        }
                                        AndroidUtilities.showMessage(builder.toString());
                                        // Only the error-list case writes 1 to REG_PIN_RETRY.
                                        AccountSettings.getInstance(registerActivity.accountIndex).putInt(1, "REG_PIN_RETRY");
                                    } else {
                                        String message = data.getMessage();
                                        if (message != null) {
                                            AndroidUtilities.showMessage(message);
                                        }
                                    }
                                } else {
                                    AndroidUtilities.showToast(com.pelbenix.nasimrezvan.R.string.try_again_please);
                                }
                            } else {
                                AndroidUtilities.showToast(com.pelbenix.nasimrezvan.R.string.try_again_please);
                            }
                        } else if (code >= 500) {
                            // Codes of 500 and up, and any code below 400 other than 301 without a
                            // DNS cause, show the service-not-responding toast.
                            new Exception("sendOTP.gap " + result.code);
                            AndroidUtilities.showToast(com.pelbenix.nasimrezvan.R.string.serviceNotResponsing);
                        } else {
                            Throwable cause;
                            new Exception("sendOTP.gap ->" + result.code + " -> "
                                    + ((cause = result.error) != null ? cause.getMessage() : emptyMessage));
                            AndroidUtilities.showToast(com.pelbenix.nasimrezvan.R.string.serviceNotResponsing);
                        }
                    }
                }
            }
        }

        /**
         * Starts the SMS listener, then posts mobile and the device unique id to
         * /user/sendOTP.gap. mobile is simply code followed by phone, so "44" and "7700900000"
         * give "447700900000". The callback receives phone and mobile separately, and any
         * exception while building the request is swallowed.
         */
        public static void sendOtp(LoginActivity activity, String code, String phone) {
            try {
                activity.registerSmsReceiver();
                String mobile = code + phone;
                String url = ApiHosts.baseUrl + "/user/sendOTP.gap";
                HashMap map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("device_uniqid", AndroidUtilities.getDeviceUniqueId());
                ApiRequest request = new ApiRequest<>(activity.currentAccount, SendOTPResponse.Companion.serializer());
                HttpController.Method method = HttpController.Method.POST;
                SendOtpCallback callback = new SendOtpCallback(activity, phone, mobile);
                ApiRequest.execute(request, false, url, method, map, null, callback);
            } catch (Exception ignored) {
            }
        }

        @SuppressLint("RtlHardcoded")
        @Override
        public final View createView(AppCompatActivity activity) {

            // The shared action bar is hidden. The code and password pages color a toolbar from
            // their own bindings.
            actionBar.setVisibility(View.GONE);

            smsReceiver = new SmsReceiver();

            // fillViewport stretches the frame to full height when a page is short. A tall page
            // can scroll once adjust-resize shrinks the window for the keyboard.
            fragmentView = new ScrollView(activity);
            ScrollView scrollView = (ScrollView) fragmentView;
            scrollView.setFillViewport(true);
            FrameLayout frameLayout = new FrameLayout(activity);
            scrollView.addView(frameLayout, new FrameLayout.LayoutParams(LayoutParamsFactory.getSize(-1),
                    LayoutParamsFactory.getSize(-1), Gravity.TOP | Gravity.LEFT));

            AppConfig.getInstance(false).checkSmsReceiver();

            // Order matters: indices 1, 2 and 3 equal appCodeType, smsCodeType and callCodeType.
            // requestCodeByType and the restore below switch to those indices by number.
            views[0] = new RegNumFragment(activity);
            views[1] = new VerifyCodeFragment(activity, appCodeType);
            views[2] = new VerifyCodeFragment(activity, smsCodeType);
            views[3] = new VerifyCodeFragment(activity, callCodeType);
            views[4] = new TwoStepVerificationFragment(activity);
            views[5] = new ResetTwoStepVerificationFragment(activity);

            Bundle savedInstanceState = new Bundle();

            AppConfig.getInstance(false).checkSmsReceiver();
            AppPreferences.init();
            // Restore order: a saved password hint resumes on page 4 with the saved phone and hint.
            // Otherwise a saved formatted phone resumes on the code page chosen by LOGIN_TYPE (Gap
            // 1, sendSMS 2, IVR 3, anything else the phone page). With nothing saved the flow
            // starts on page 0.
            if (!TextUtils.isEmpty(AppPreferences.prefs.getString("ACCOUNT_PASSWORD_HINT", ""))) {
                // The password page gets the formatted phone and the saved hint, with no code,
                // type or timeout entries.
                currentPage = 4;
                AppPreferences.init();
                savedInstanceState.putString("phone", AppPreferences.prefs.getString("PHONE_FORMATED", ""));
                AppPreferences.init();
                savedInstanceState.putString("hint", AppPreferences.prefs.getString("ACCOUNT_PASSWORD_HINT", ""));
            } else {
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_FORMATED", ""))) {
                    AppPreferences.init();
                    savedInstanceState.putString("phone", AppPreferences.prefs.getString("PHONE_FORMATED", ""));
                    AppPreferences.init();
                    // Missing keys default to Gap and sendSMS, so a saved phone with no LOGIN_TYPE
                    // resumes on page 1.
                    String logiType = AppPreferences.prefs.getString("LOGIN_TYPE", "Gap");
                    AppPreferences.init();
                    String logiNextType = AppPreferences.prefs.getString("LOGIN_NEXTTYPE", "sendSMS");
                    if ("Gap".equalsIgnoreCase(logiType)) {
                        currentPage = 1;
                        savedInstanceState.putString("length", "0");
                        AppPreferences.init();
                        savedInstanceState.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                    } else if ("sendSMS".equalsIgnoreCase(logiType)) {
                        currentPage = 2;
                        savedInstanceState.putString("length", "0");
                        AppPreferences.init();
                        savedInstanceState.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                    } else if ("IVR".equalsIgnoreCase(logiType)) {
                        currentPage = 3;
                        savedInstanceState.putString("length", "0");
                        AppPreferences.init();
                        savedInstanceState.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                    } else {
                        // An unknown login type falls back to the phone page. It gets the raw
                        // PHONE_NUMBER, which replaces the formatted phone put in the bundle
                        // above, and the saved country code.
                        currentPage = 0;
                        AppPreferences.init();
                        savedInstanceState.putString("phone", AppPreferences.prefs.getString("PHONE_NUMBER", ""));
                        AppPreferences.init();
                        savedInstanceState.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                        savedInstanceState.putString("length", "0");
                    }
                    // type mirrors the chosen page. nextType is left out, and so reads as 0,
                    // unless the saved next type is sendSMS or IVR.
                    savedInstanceState.putInt("type", currentPage);
                    if ("sendSMS".equalsIgnoreCase(logiNextType)) {
                        savedInstanceState.putInt("nextType", 2);
                    } else if ("IVR".equalsIgnoreCase(logiNextType)) {
                        savedInstanceState.putInt("nextType", 3);
                    }
                    // A restored page always gets a 90000 ms timeout, including the Gap page,
                    // which requestCodeByType leaves without one.
                    savedInstanceState.putInt("timeout", 90000);
                } else {
                    currentPage = 0;
                }
            }
            // Only values 0–4 are chosen above, so the reset page (index 5) is never the restored
            // page.
            if (currentPage > 4) currentPage = 0;

            // All six pages are added and only the current one is made visible. The second loop
            // feeds the restore bundle to that page alone.
            for (int i = 0; i < views.length; i++) {

                views[i].setVisibility(i == currentPage ? View.VISIBLE : View.GONE);
                frameLayout.addView(views[i], LayoutParamsFactory.createFrame(-1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -1, Gravity.TOP | Gravity.LEFT));
            }

            // Only the current page receives setParams and onShow; the others stay GONE until
            // switchToSlide brings them in. On page 0 with nothing saved, the bundle is empty, so
            // RegNumFragment keeps the country its constructor chose.
            for (int i = 0; i < views.length; i++) {
                if (currentPage == i) {
                    views[i].setParams(savedInstanceState, false);
                    views[i].setVisibility(View.VISIBLE);
                    views[i].onShow();
                } else {
                    views[i].setVisibility(View.GONE);
                }
            }

            return fragmentView;
        }

        /**
         * Returns true only from the phone page, after every page's onDestroyActivity has run and
         * the saved state is wiped. From any other page it moves within the flow and returns
         * false.
         */
        @Override
        public final boolean onBackPressed() {
            SlideView currentView = views[currentPage];
            if (currentPage == DEFAULT_INDEX) {
                for (SlideView v : views) {
                    if (v != null) {
                        v.onDestroyActivity();
                    }
                }
                clearRegistrationState();
                return true;
            } else if (currentView instanceof VerifyCodeFragment) {
                // Code pages stop their timers and leave the event bus, then return to the phone
                // page with the saved number and country code. The values are read before
                // clearRegistrationState erases them.
                currentView.onBackPressed();
                Bundle params = new Bundle();
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_NUMBER", ""))) {
                    AppPreferences.init();
                    params.putString("phone", AppPreferences.prefs.getString("PHONE_NUMBER", ""));
                }
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_CODE", ""))) {
                    AppPreferences.init();
                    params.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                }
                clearRegistrationState();
                switchToSlide(0, true, params, true);
            } else if (currentView instanceof TwoStepVerificationFragment) {
                // The password page's own onBackPressed does nothing. The same values are carried
                // to the phone page and the saved state is wiped.
                currentView.onBackPressed();
                Bundle params = new Bundle();
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_NUMBER", ""))) {
                    AppPreferences.init();
                    params.putString("phone", AppPreferences.prefs.getString("PHONE_NUMBER", ""));
                }
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_CODE", ""))) {
                    AppPreferences.init();
                    params.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                }
                clearRegistrationState();
                switchToSlide(0, true, params, true);
            } else if (currentView instanceof ResetTwoStepVerificationFragment) {
                // The reset page clears its saved bundle and returns to the password page (4) with
                // the saved formatted phone and hint. Saved state is kept, so the password flow
                // can continue.
                currentView.onBackPressed();
                Bundle params = new Bundle();
                AppPreferences.init();
                params.putString("phone", AppPreferences.prefs.getString("PHONE_FORMATED", ""));
                AppPreferences.init();
                params.putString("hint", AppPreferences.prefs.getString("ACCOUNT_PASSWORD_HINT", ""));
                switchToSlide(4, true, params, true);
            } else if (currentView instanceof UserNamePasswordView) {
                currentView.onBackPressed();
                Bundle params = new Bundle();
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_NUMBER", ""))) {
                    AppPreferences.init();
                    params.putString("phone", AppPreferences.prefs.getString("PHONE_NUMBER", ""));
                }
                clearRegistrationState();
                switchToSlide(0, true, params, true);
            }
            return false;
        }

        /**
         * Unregisters the SMS receiver first; unregistering a receiver that is not registered
         * throws IllegalArgumentException, which is ignored here. Every page's onDestroyActivity
         * then runs, and code pages use it to stop their timers and leave the event bus. Any
         * tracked dialog is dismissed last.
         */
        @Override
        public final void onFragmentDestroy() {
            try {
                if (smsReceiver != null)
                    RegisterActivity.this.requireActivity().unregisterReceiver(smsReceiver);
            } catch (Exception ignored) {
            }
            super.onFragmentDestroy();
            for (SlideView v : views) {
                if (v != null) {
                    v.onDestroyActivity();
                }
            }
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {

                }
                progressDialog = null;
            }
        }

        /**
         * On phones, adjust-pan is set only when this fragment is still the one recorded in
         * lastFragmentId. A newer fragment's mode therefore stays in place. Tablets are left
         * alone.
         */
        @Override
        public final void onPause() {
            super.onPause();
            Activity activity = getParentActivity();
            int classGuid = this.classGuid;
            if (activity != null) {
                if (!AndroidUtilities.isTablet()) {
                    if (AndroidUtilities.lastFragmentId == classGuid) {
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    }
                }
            }
        }

        /**
         * Records classGuid in lastFragmentId so that onPause can tell whether it still owns the
         * soft-input mode.
         */
        @Override
        public final void onResume() {
            super.onResume();
            Activity activity = getParentActivity();
            int classGuid = this.classGuid;
            if (activity != null) {
                if (!AndroidUtilities.isTablet()) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    AndroidUtilities.lastFragmentId = classGuid;
                }
            }

            try {
                // A code requested more than a day ago is dropped and the phone page is shown again.
                if (currentPage >= 1 && currentPage <= 4 && views[currentPage] instanceof VerifyCodeFragment) {
                    // requestTime counts seconds since the epoch, and 24*60*60 is 86400, so a page
                    // stamped at 1000000 expires from 1086400 onward. A requestTime of 0 means
                    // never stamped. Math.abs also expires a stamp a day ahead of the clock. Page
                    // 4 fails the instanceof test, so only pages 1–3 can expire.
                    if (((VerifyCodeFragment) views[currentPage]).requestTime != 0
                            && Math.abs(System.currentTimeMillis() / 1000 - ((VerifyCodeFragment) views[currentPage]).requestTime) >= 24 * 60 * 60) {
                        views[currentPage].onBackPressed();
                        Bundle params = new Bundle();
                        AppPreferences.init();
                        if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_NUMBER", ""))) {
                            AppPreferences.init();
                            params.putString("phone", AppPreferences.prefs.getString("PHONE_NUMBER", ""));
                        }
                        AppPreferences.init();
                        if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_CODE", ""))) {
                            AppPreferences.init();
                            params.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                        }
                        clearRegistrationState();
                        // Switched without animation, as a back move.
                        switchToSlide(0, false, params, true);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Maps type to a page: Gap to 1, IVR to 3 and sendSMS to 2. Any other type only fills the
         * bundle. nextType IVR becomes 3 and sendSMS becomes 2; any other value leaves nextType
         * out. Matching ignores case, and neither string may be null.
         */
        public final void requestCodeByType(Bundle params, String type, String nextType) {

            if (nextType.equalsIgnoreCase("IVR")) {
                params.putInt("nextType", 3);
            } else if (nextType.equalsIgnoreCase("sendSMS")) {
                params.putInt("nextType", 2);
            }

            // Gap codes get no timeout entry, so the page's setParams reads timeoutMillis as 0.
            if (type.equalsIgnoreCase("Gap")) {

                params.putInt("type", 1);
                params.putString("length", "0");
                AppPreferences.init();
                params.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                // Forward moves (back false) bring the new page in from the right edge.
                switchToSlide(1, true, params, false);

            } else {
                params.putInt("timeout", 90000);

                if (type.equalsIgnoreCase("IVR")) {

                    params.putInt("type", 3);
                    params.putString("length", "0");
                    AppPreferences.init();
                    params.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                    switchToSlide(3, true, params, false);

                } else if (type.equalsIgnoreCase("sendSMS")) {

                    params.putInt("type", 2);
                    params.putString("length", "0");
                    AppPreferences.init();
                    params.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                    switchToSlide(2, true, params, false);
                }
            }
        }

        /**
         * Shows nothing when the fragment is detached or the activity is finishing. Each call
         * overwrites progressDialog, so only the latest dialog is tracked for dismissal.
         */
        public final void showProgress() {
            try {
                if (getParentActivity() == null || getParentActivity().isFinishing()) return;
                progressDialog = AndroidUtilities.showProgressDialog(com.pelbenix.nasimrezvan.R.string.PleaseWait, getParentActivity());
            } catch (Exception ignored) {
            }
        }

        /**
         * Without a connection it only shows a toast and re-enables the current page's button.
         * Otherwise it adds device details to the caller's own map and posts it to /user.json as a
         * v1 request. RegisterCallback gets the same map and smsCode, which is true from the code
         * page and false from the password page.
         */
        public final void sendRegistrationRequest(HashMap params, boolean smsCode) {
            if (!AndroidUtilities.isConnected(accountIndex)) {
                AndroidUtilities.showToast(com.pelbenix.nasimrezvan.R.string.no_internet_access);
                if (views[currentPage] instanceof VerifyCodeFragment) {
                    ((VerifyCodeFragment) views[currentPage]).setSubmitting(false);
                } else if (views[currentPage] instanceof TwoStepVerificationFragment) {
                    ((TwoStepVerificationFragment) views[currentPage]).setLoadingState(false);
                } else if (views[currentPage] instanceof ResetTwoStepVerificationFragment) {
                    ((ResetTwoStepVerificationFragment) views[currentPage]).setLoadingState(false);
                } else if (views[currentPage] instanceof UserNamePasswordView) {
                    throw null;
                }
            } else {
                Context activity = getParentActivity();
                String device_id = "";
                try {
                    // Any exception here, for example a missing phone-state permission, leaves
                    // device_id empty. A null result is sent as an empty imei.
                    TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                    device_id = telephonyManager.getDeviceId();
                } catch (Exception ignored) {
                }
                params.put("app_version", "11.0");
                // An empty Build.BRAND is sent as "unknown".
                params.put("company", TextUtils.isEmpty(Build.BRAND) ? "unknown" : Build.BRAND);
                Activity act = getParentActivity();
                DisplayMetrics metrics = new DisplayMetrics();
                act.getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Screen diagonal in inches, from pixels over dpi on each axis. A 1080×2340 screen
                // at 400 dpi on both axes gives 2.7 and 5.85, so sqrt(7.29 + 34.2225) ≈ 6.443,
                // sent as "6.44". The pattern drops trailing zeros, and DecimalFormat uses the
                // default locale's decimal separator.
                double x = Math.pow(
                        metrics.widthPixels / metrics.xdpi,
                        2
                );
                double y = Math.pow(
                        metrics.heightPixels / metrics.ydpi,
                        2
                );
                double screenInches = Math.sqrt(y + x);
                params.put("size", String.valueOf(new DecimalFormat("###.##").format(screenInches)));
                params.put("device_uniqid", AndroidUtilities.getDeviceUniqueId());
                params.put("imei", device_id == null ? "" : device_id);
                params.put("model", Build.MODEL);
                params.put("operating_system", "android");
                params.put("version", Build.VERSION.RELEASE);
                String safetyNetCheckResultString;
                // hacked is "1" when RootChecker reports root or DeviceIntegrity reports a
                // compromise, and "0" otherwise. DeviceIntegrity is built once from the
                // application context and then reused. A detached fragment has a null context and
                // throws IllegalArgumentException here, so nothing is sent.
                if (!RootChecker.isRooted()) {
                    Context context = RegisterActivity.this.getContext();
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    if (DeviceIntegrity.instance == null) {
                        DeviceIntegrity.instance = new DeviceIntegrity(context.getApplicationContext());
                    }
                    if (!DeviceIntegrity.instance.isCompromised()) {
                        safetyNetCheckResultString = "0";
                    } else {
                        safetyNetCheckResultString = "1";
                    }
                } else {
                    safetyNetCheckResultString = "1";
                }
                params.put("hacked", safetyNetCheckResultString);

                params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));

                // Play services details are optional. If the package is absent, getPackageInfo
                // throws NameNotFoundException and play_version is left out, while play_state has
                // already been added.
                try {
                    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                    AppCompatActivity appCompatActivity = getParentActivity();
                    int result = googleAPI.isGooglePlayServicesAvailable(appCompatActivity);
                    params.put("play_state", String.valueOf(result));
                    PackageInfo pInfo = getParentActivity().getPackageManager().getPackageInfo("com.google.android.gms", 0);
                    params.put("play_version", pInfo.versionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                HttpRequester client = new HttpRequester(accountIndex);

                client.sendVersioned("v1", false, ApiHosts.baseUrl + "/user.json", "post", params, new RegisterCallback(this, params, smsCode));
            }
        }

        /**
         * Sets currentPage and gives the new page its bundle and onShow before any animation runs.
         * When animated, the new page starts one display width to the left if back is true, or to
         * the right otherwise. Both pages then slide for 300 ms. ViewShowListener shows the new
         * page when its slide starts, and ViewHideListener hides the old page and resets its X
         * when its slide ends.
         */
        public final void switchToSlide(int position, boolean animated, Bundle params, boolean back) {
            if (animated) {
                SlideView outView = views[currentPage];
                SlideView inView = views[position];
                currentPage = position;
                inView.setParams(params, false);
                inView.onShow();

                inView.setX(back ? -AndroidUtilities.displaySize.x : AndroidUtilities.displaySize.x);
                outView.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new ViewHideListener(outView)).setDuration(300).
                        translationX(back ? AndroidUtilities.displaySize.x : -AndroidUtilities.displaySize.x).start();
                inView.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new ViewShowListener(inView)).setDuration(300).translationX(0).start();

            } else {
                // Without animation the old page is hidden before currentPage changes, then the
                // new page is filled, shown and told it is visible.
                views[currentPage].setVisibility(View.GONE);
                currentPage = position;
                views[position].setParams(params, false);
                views[position].setVisibility(View.VISIBLE);
                views[position].onShow();
            }
        }

        /**
         * Sets a listener on smsReceiver and registers it for the SMS Retriever broadcast. Only
         * senders holding the Play services SEND permission are accepted. It then starts the
         * retriever. Any exception along the way is swallowed.
         */
        public final void registerSmsReceiver() {
            Fragment fragment = RegisterActivity.this;

            try {
                SmsReceiver receiver = this.smsReceiver;

                SmsReceiver.SmsCodeListener listener = new SmsReceiver.SmsCodeListener() {
                    @Override
                    public final void onSmsReceived(@NonNull String message) {
                        try {
                            VerifyCodeFragment mView = (VerifyCodeFragment) views[currentPage];
                            // ignoreTextChange is true only while the message is written into the
                            // field, and submitCode is then called directly. The cast needs the
                            // current page to be a code page; otherwise the exception is ignored
                            // and nothing is sent.
                            mView.ignoreTextChange = true;
                            mView.binding.codeEdit.setText(message);
                            mView.ignoreTextChange = false;
                            mView.submitCode();
                            // The receiver is unregistered after one code, so a later resend has
                            // to register it again, as resendCode does for SMS.
                            if (smsReceiver != null)
                                RegisterActivity.this.requireActivity().unregisterReceiver(smsReceiver);
                        } catch (Exception ignored) {
                        }

                    }
                };
                receiver.listener = listener;

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

                ContextCompat.registerReceiver(fragment.requireActivity(), smsReceiver, intentFilter,
                        "com.google.android.gms.auth.api.phone.permission.SEND", null, ContextCompat.RECEIVER_EXPORTED);

                // Starts the SMS Retriever, which delivers the matching SMS to the receiver above.
                FragmentActivity activity = fragment.requireActivity();
                Task task = SmsRetriever.getClient(activity).startSmsRetriever();

                task.addOnSuccessListener(new SmsRetrieverSuccessListener(1));
                task.addOnFailureListener(new SmsRetrieverFailureListener(1));

            } catch (Exception ignored) {
            }

        }

        /**
         * Lets the static onSendOtpResult reach the outer fragment's accountIndex.
         */
        RegisterActivity getRegisterActivity() {
            return RegisterActivity.this;
        }

        public class UserNameView extends SlideView {
            @Override
            public final void onShow() {
                throw null;
            }

            @Override
            public String getHeaderName() {
                return LocaleController.getInstance().appendAppName
                        ? LocaleController.getString(com.pelbenix.nasimrezvan.R.string.get_number) + " "
                        + LocaleController.getString(com.pelbenix.nasimrezvan.R.string.app_name)
                        : LocaleController.getString(com.pelbenix.nasimrezvan.R.string.get_number);
            }

            protected UserNameView() {
                super(null);
            }
        }

        public class UserNamePasswordView extends SlideView {
            public String phone;

            @Override
            public final void onShow() {
                throw null;
            }

            @Override
            public String getHeaderName() {
                return LocaleController.getString(com.pelbenix.nasimrezvan.R.string.entrance_code);
            }

            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params.containsKey("phone")) {
                    phone = params.getString("phone");
                }

                if (phone != null) {
                    throw null;
                }
            }

            protected UserNamePasswordView() {
                super(null);
            }
        }

        /**
         * Phone-entry page (index 0) with the country picker, phone field and next button. The
         * constructor picks the first country it finds from the saved PHONE_CODE, then the network
         * country, then the SIM country, then "ir". It saves that country's ISO code back to
         * PHONE_CODE.
         */
        public class RegNumFragment extends SlideView {
            public String phone;
            public final FragmentRegNumBinding binding;
            public final CountryPicker countryPicker;

            @SuppressLint("InflateParams")
            public RegNumFragment(AppCompatActivity context) {
                super(context);
                setOrientation(1);
                LayoutInflater inflater = LayoutInflater.from(context);
                String countryCode = null;
                binding = DataBindingUtil.inflate(
                        inflater,
                        com.pelbenix.nasimrezvan.R.layout.fragment_reg_num,
                        null,
                        false
                );

                binding.arrowImage.setImageDrawable(AndroidUtilities.loadDrawable(mainActivity, com.pelbenix.nasimrezvan.R.drawable.arrow_right_white));
                // With no accounts yet, the option is switched off in FontHolder for the current
                // account and its row is hidden.
                int count = AccountManager2.getAccountCount();
                CustomCheckBox action = binding.optionCheckBox;
                if (count == 0) {
                    FontHolder.getInstance(LoginActivity.this.currentAccount).setOptionEnabled(false);
                    binding.optionLayout.setVisibility(View.GONE);
                } else {
                    action.setCheckboxColor(-1, -1);

                }

                CustomTextView truePhone = binding.privacyPolicyText;
                truePhone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                truePhone.setText(LocaleController.getText(com.pelbenix.nasimrezvan.R.string.privacy_policy_2));
                truePhone.setOnClickListener(new RegisterClickListener(this, 4));
                truePhone.setVisibility(View.VISIBLE);

                Typeface regular = TypefaceProvider.getTypeface(2);
                TextView header = binding.nextText;
                header.setTypeface(regular);
                regular = TypefaceProvider.getTypeface(2);
                CustomEditText edit = binding.phoneEdit;
                edit.setTypeface(regular);
                regular = TypefaceProvider.getTypeface(4);
                CustomTextView textView1 = binding.countryCodeText;
                textView1.setTypeface(regular);
                regular = TypefaceProvider.getTypeface(4);
                TextView textView = binding.countryNameText;
                textView.setTypeface(regular);


                PhoneSubmitClickListener submitListener = new PhoneSubmitClickListener(this, 7);
                binding.nextButton.setOnClickListener(
                        submitListener
                );
                edit.setOnKeyListener(new PhoneKeyListener(this));
                edit.setOnFocusChangeListener(new PhoneFocusListener(this));
                edit.addTextChangedListener(new PhoneTextWatcher(this));
                PhoneFormClickListener formListener = new PhoneFormClickListener(this, 8);
                binding.countryLayout.setOnClickListener(
                        formListener
                );

                CountryPickListener pickListener = new CountryPickListener(this, 6);
                // The picker gets its own ArrayList copy of COUNTRIES, so later changes to
                // app.countries leave the shared array alone.
                CountryPicker app = new CountryPicker();
                app.selection = 0;

                app.listener = pickListener;
                app.context = context;
                app.enabled = true;
                app.mode = 1;

                app.setCountries(app.countries = new ArrayList<>(Arrays.asList(CountryPicker.COUNTRIES)));
                countryPicker = app;

                // The network country ISO is used before the SIM's, and both are lowercased. Any
                // exception, including one from a null parent activity, leaves countryCode as it
                // was.
                try {
                    TelephonyManager manager = (TelephonyManager) LoginActivity.this.getParentActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    if (manager != null) {
                        countryCode = manager.getNetworkCountryIso().toLowerCase();
                        if (TextUtils.isEmpty(countryCode)) {
                            countryCode = manager.getSimCountryIso().toLowerCase();
                        }
                    }
                } catch (Exception ignored) {
                }

                // A saved PHONE_CODE overrides the telephony guess, so the country chosen earlier
                // survives a return to this page.
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_CODE", ""))) {
                    AppPreferences.init();
                    countryCode = AppPreferences.prefs.getString("PHONE_CODE", "");
                }

                // Falls back to "ir" when nothing was found. If getCountry returns null, the
                // labels keep their layout text and PHONE_CODE is not saved.
                String code = TextUtils.isEmpty(countryCode) ? "ir" : countryCode;
                Country country = countryPicker.getCountry(code);

                if (country != null) {
                    textView1.setText(country.dialCode);
                    textView.setText(country.name);
                    Drawable drawable = AndroidUtilities.loadDrawable(mainActivity, country.flagResId);
                    binding.flagImage.setImageDrawable(drawable);
                    AppPreferences.init();
                    AppPreferences.save(country.isoCode, "PHONE_CODE");
                }

                textView1.setOnFocusChangeListener(new CountryCodeFocusListener());
                action.setChecked(FontHolder.getInstance(accountIndex).isOptionEnabled());
                action.setOnClickListener(new SlideClickListener(this, 5));
                addView(binding.getRoot(), LayoutParamsFactory.createLinear(-1, -1));

            }

            /**
             * Re-enables the next button, logs the screen and, after 500 ms, runs a ShowRunnable
             * with this page.
             */
            @Override
            public final void onShow() {
                updateLoadingState(false);
                Analytics.logScreen(RegisterActivity.this.getActivity(), Analytics.Event.register_pg);
                AndroidUtilities.runDelayed(500L, new ShowRunnable(this, 16));
            }

            /**
             * Loading hides the label and arrow, shows the progress view and blocks the button;
             * false undoes each of these. Nothing changes if any of the four views is null.
             */
            public final void updateLoadingState(boolean loading) {

                if (binding.nextText != null && binding.progressView != null && binding.arrowImage != null && binding.nextButton != null) {
                    if (loading) {
                        binding.nextText.setVisibility(View.GONE);
                        binding.progressView.setVisibility(View.VISIBLE);
                        binding.arrowImage.setVisibility(View.GONE);
                        binding.nextButton.setEnabled(false);
                        binding.nextButton.setClickable(false);

                    } else {
                        binding.nextText.setVisibility(View.VISIBLE);
                        binding.progressView.setVisibility(View.GONE);
                        binding.arrowImage.setVisibility(View.VISIBLE);
                        binding.nextButton.setEnabled(true);
                        binding.nextButton.setClickable(true);
                    }
                }
            }

            @Override
            public String getHeaderName() {
                return LocaleController.getInstance().appendAppName
                        ? LocaleController.getString(com.pelbenix.nasimrezvan.R.string.get_number) + " "
                        + LocaleController.getString(com.pelbenix.nasimrezvan.R.string.app_name)
                        : LocaleController.getString(com.pelbenix.nasimrezvan.R.string.get_number);
            }

            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params.containsKey("phone") && !TextUtils.isEmpty(params.getString("phone", ""))) {
                    String str = params.getString("phone");
                    // Drops "+98", then strips every non-digit, so "+98 912-345 6789" becomes
                    // "9123456789". The caret is then placed at the end.
                    if (str != null && str.startsWith("+98")) {
                        str = str.replace("+98", "");
                    }
                    if (str != null) {
                        str = str.replaceAll("[^0-9]", "");
                    }
                    binding.phoneEdit.setText(str);
                    binding.phoneEdit.setSelection(str.length());
                }

                // A String code updates the dial code, name and flag. The country is used without
                // a null check, so the code must be one the picker knows.
                if (params.containsKey("code") && params.get("code") instanceof String) {
                    if (countryPicker != null) {
                        String code = params.getString("code");
                        Country country = countryPicker.getCountry(code);
                        binding.countryCodeText.setText(country.dialCode);
                        binding.countryNameText.setText(country.name);
                        Drawable drawable = AndroidUtilities.loadDrawable(mainActivity, country.flagResId);

                        binding.flagImage.setImageDrawable(drawable);
                    }

                }
            }
        }

        /**
         * Code-entry page used for pages 1–3, with codeType fixed per instance. setParams prepares
         * the page for a new code. Depending on codeType and nextType, it shows the resend button
         * at once, shows the call row with a call timer, or starts the countdown. A code typed in
         * or delivered by SMS goes out through submitCode.
         */
        public class VerifyCodeFragment extends SlideView {
            public String phone;
            /**
             * Both timers are cancelled and set to null under lock by stopCallTimer and
             * stopCountdown. null means the timer is not running.
             */
            public Timer callTimer;
            public Timer countdownTimer;
            /**
             * Seconds since the epoch when setParams last ran. LoginActivity.onResume compares it
             * with the clock to expire a code after a day.
             */
            public int requestTime;
            public double lastSentMillis;
            /**
             * Time of the previous countdown tick. Each tick subtracts the real elapsed time
             * instead of assuming 1000 ms.
             */
            public double lastTickMillis;
            public boolean ignoreTextChange;
            /**
             * 2 or 3 from the bundle, or 0 when absent. resendCode asks for IVR or sendSMS based
             * on it, and any other value sends an empty type.
             */
            public int nextType;
            /**
             * 0 means no length limit on the code field.
             */
            public int codeLength;
            public final Object lock = new Object();
            /**
             * Written by setParams on the main thread and by the countdown's timer thread, and
             * read from both. volatile makes each write visible across those threads.
             */
            public volatile int timeoutMillis = 60000;
            public volatile int remainingMillis = 15000;
            public final int codeType;
            public final FragmentVerifyCodeBinding binding;
            public final CountryPicker countryPicker;

            @SuppressLint({"RtlHardcoded", "InflateParams"})
            public VerifyCodeFragment(AppCompatActivity context, int type) {
                super(context);
                codeType = type;
                setOrientation(1);
                binding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        com.pelbenix.nasimrezvan.R.layout.fragment_verify_code,
                        null,
                        false
                );

                addView(binding.getRoot(), LayoutParamsFactory.createLinear(-1, -1));


                binding.backButton.setImageDrawable(AndroidUtilities.loadDrawable(mainActivity, com.pelbenix.nasimrezvan.R.drawable.ic_arrow_back_white));
                binding.shadowView.setBackground(AndroidUtilities.loadDrawable(mainActivity, com.pelbenix.nasimrezvan.R.drawable.header_shadow_reverse));

                AppConfig.getInstance(false).checkGoogleMaps();
                binding.contentLayout.setBackgroundColor(Theme.getColor("windowBackground"));

                GradientDrawable smsImageBackground = new GradientDrawable();
                smsImageBackground.setShape(GradientDrawable.OVAL);
                smsImageBackground.setColor(Theme.getColor("widgetActivate"));

                binding.toolbar.setBackgroundColor(Theme.getColor("primaryColor"));
                binding.titleText.setTextColor(Theme.getColor("toolbarTitle"));

                binding.backButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
                binding.editIcon.setColorFilter(new PorterDuffColorFilter(Theme.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN));
                binding.submitButton.setBackground(smsImageBackground);
                binding.linkText.setTextColor(Theme.getColor("widgetActivate"));
                binding.resendProgress.setRimColor(Theme.getColor("widgetActivate"));

                binding.sourceText.setTextColor(Theme.getColor("defaultTitle"));
                binding.phoneText.setTextColor(Theme.getColor("defaultTitle"));


                binding.codeEdit.setTypeface(TypefaceProvider.getTypeface(4));

                binding.phoneText.setTypeface(TypefaceProvider.getTypeface(4));

                binding.callText.setTypeface(TypefaceProvider.getTypeface(2));
                binding.sourceText.setTypeface(TypefaceProvider.getTypeface(2));
                binding.titleText.setTypeface(TypefaceProvider.getTypeface(2));
                binding.linkText.setTypeface(TypefaceProvider.getTypeface(2));

                CountryPickListener pickListener = new CountryPickListener(this, 7);
                CountryPicker app = new CountryPicker();
                app.selection = 0;

                app.listener = pickListener;
                app.context = context;
                app.enabled = true;
                app.mode = 1;

                app.setCountries(app.countries = new ArrayList<>(Arrays.asList(CountryPicker.COUNTRIES)));

                this.countryPicker = app;
                binding.codeEdit.addTextChangedListener(new CodeTextWatcher(this));


                binding.codeEdit.setOnEditorActionListener(new CodeEditorActionListener(this));

                binding.backButton.setOnClickListener(new SlideClickListener(this, 6));

                binding.submitButton.setOnClickListener(new CodeSubmitClickListener(this, 8));
                binding.resendButton.setOnClickListener(
                        new CodeResendClickListener(this, 9)
                );
                binding.editIcon.setOnClickListener(
                        new CodeActionClickListener(this, 6)
                );

            }

            /**
             * Leaving the page stops both timers and unsubscribes from the event bus. onShow
             * subscribes again when the page returns.
             */
            @Override
            public final void onBackPressed() {
                stopCallTimer();
                stopCountdown();
                if (SmsApp.getEventBus().isRegistered(this)) {
                    SmsApp.getEventBus().unregister(this);
                }
            }

            @Override
            public final void onDestroyActivity() {
                stopCallTimer();
                stopCountdown();
                if (SmsApp.getEventBus().isRegistered(this)) {
                    SmsApp.getEventBus().unregister(this);
                }
            }

            @Override
            public final void onShow() {
                // While shown, the page takes the SMS Retriever's code (SmsCodeEvent).
                if (!SmsApp.getEventBus().isRegistered(this)) {
                    // Registers only when not yet registered, so calling onShow again does not
                    // subscribe twice.
                    SmsApp.getEventBus().register(this);
                }
                // Both buttons start clickable, and the caret goes to the end of any text already
                // typed.
                setSubmitting(false);
                setResendEnabled(false);
                if (binding.codeEdit != null) {
                    binding.codeEdit.requestFocus();
                    binding.codeEdit.setSelection(binding.codeEdit.length());
                }

                if (codeType == smsCodeType) {
                    Analytics.logScreen(RegisterActivity.this.getActivity(), Analytics.Event.verify_SentSmsCode_pg);
                }
                if (codeType == callCodeType) {
                    Analytics.logScreen(RegisterActivity.this.getActivity(), Analytics.Event.verify_SentCallOnly_pg);
                }
                if (codeType == appCodeType) {
                    Analytics.logScreen(RegisterActivity.this.getActivity(), Analytics.Event.verify_SentAppCode_pg);
                }
                if (codeType == 4) {
                    Analytics.logScreen(RegisterActivity.this.getActivity(), Analytics.Event.verify_TwoStepVerification_pg);
                }
            }

            /**
             * Same exit as the back path: stop the timers, carry the saved number and country code
             * to the phone page, then wipe the saved state and slide back.
             */
            public final void onWrongNumber() {
                Analytics.logEvent(Analytics.Event.verify_wrongNumber, null);
                onBackPressed();
                setSubmitting(false);
                Bundle params = new Bundle();
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_NUMBER", ""))) {
                    AppPreferences.init();
                    params.putString("phone", AppPreferences.prefs.getString("PHONE_NUMBER", ""));
                }
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("PHONE_CODE", ""))) {
                    AppPreferences.init();
                    params.putString("code", AppPreferences.prefs.getString("PHONE_CODE", ""));
                }
                clearRegistrationState();
                switchToSlide(0, true, params, true);
            }

            /**
             * Does nothing while a countdown is running. Otherwise it starts from 15000 and ticks
             * every 1000 ms, beginning at once, subtracting the real elapsed time. The first tick
             * subtracts about 0, and a tick 1020 ms later leaves 13980. The int -= double step
             * truncates toward zero. Each tick posts a CountdownRunnable to the main thread.
             */
            public final void startCountdown() {
                if (countdownTimer != null) {
                    return;
                }
                remainingMillis = 15000;
                countdownTimer = new Timer();
                lastTickMillis = System.currentTimeMillis();
                countdownTimer.schedule(new TimerTask() {
                    @Override
                    public final void run() {
                        double currentTicks = System.currentTimeMillis();
                        double diff = currentTicks - lastTickMillis;
                        remainingMillis -= diff;
                        lastTickMillis = currentTicks;

                        AndroidUtilities.runOnUiThread(new CountdownRunnable(VerifyCodeFragment.this, 7));
                    }
                }, 0, 1000);
            }

            /**
             * Does nothing when no countdown is running. After it, startCountdown can create a new
             * one.
             */
            public final void stopCountdown() {
                try {
                    synchronized (lock) {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            /**
             * Same pattern as stopCountdown for the per-second call timer started in setParams.
             */
            public final void stopCallTimer() {
                try {
                    synchronized (lock) {
                        if (callTimer != null) {
                            callTimer.cancel();
                            callTimer = null;
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public String getHeaderName() {
                return LocaleController.getString(com.pelbenix.nasimrezvan.R.string.YourCode);
            }

            /**
             * Keeps only the ASCII digits of the trimmed text, so "12 34-5" sends "12345". If no
             * digits remain, it just re-enables the button. Otherwise it sends phone, the digits
             * and any saved LOGIN_REQUESTID as missed_request_id, with smsCode true.
             */
            public final void submitCode() {
                setSubmitting(true);

                String code = binding.codeEdit.getText().toString().trim();
                StringBuilder verificationCode = new StringBuilder();

                for (int i = 0; i < code.length(); i++) {
                    char c = code.charAt(i);
                    if (c >= '0' && c <= '9') {
                        if (Character.isDigit(c)) {
                            verificationCode.append(c);
                        }
                    }
                }


                if (TextUtils.isEmpty(verificationCode.toString())) {
                    setSubmitting(false);
                    return;
                }

                if (binding.codeEdit != null) {
                    AndroidUtilities.hideSoftKeyboard(binding.codeEdit);
                }

                HashMap param = new HashMap();
                param.put("mobile", phone);
                param.put("verification_code", verificationCode.toString());
                AppPreferences.init();
                if (!TextUtils.isEmpty(AppPreferences.prefs.getString("LOGIN_REQUESTID", ""))) {
                    AppPreferences.init();
                    param.put("missed_request_id", AppPreferences.prefs.getString("LOGIN_REQUESTID", ""));
                }

                sendRegistrationRequest(param, true);
            }

            /**
             * Shows the progress dialog and posts the saved formatted phone, or "-1" if none is
             * saved, to /user/resendOTP.gap. The type is IVR for nextType 3 and sendSMS for
             * nextType 2, and the SMS case registers the receiver again. ResendOtpCallback handles
             * the answer.
             */
            public final void resendCode() {
                showProgress();
                setSubmitting(false);
                String phone = "";


                String type = "";
                if (nextType == callCodeType) {
                    Analytics.logEvent(Analytics.Event.verify_resend_SentCallOnly, null);
                    type = "IVR";
                } else if (nextType == smsCodeType) {
                    Analytics.logEvent(Analytics.Event.verify_resend_SentSmsCode, null);
                    registerSmsReceiver();
                    type = "sendSMS";
                }


                try {
                    AppPreferences.init();
                    phone = AppPreferences.prefs.getString("PHONE_FORMATED", "-1");

                    String params = ApiHosts.baseUrl + "/user/resendOTP.gap";
                    HashMap properties = new HashMap();
                    properties.put("mobile", phone);
                    properties.put("type", type);
                    properties.put("device_uniqid", AndroidUtilities.getDeviceUniqueId());
                    ApiRequest request = new ApiRequest<>(RegisterActivity.this.accountIndex, SendOTPResponse.Companion.serializer());
                    HttpController.Method method = HttpController.Method.POST;
                    ResendOtpCallback callback = new ResendOtpCallback(LoginActivity.this);
                    ApiRequest.execute(request, false, params, method, properties, null, callback);

                } catch (Exception ignored) {
                    // If building the request throws, the resend progress is hidden and the resend
                    // button becomes clickable again.
                    SlideView view = views[currentPage];
                    if (view instanceof VerifyCodeFragment) {
                        ((VerifyCodeFragment) view).setResendEnabled(false);
                    }
                }
            }

            /**
             * true shows the progress and blocks the submit button; false restores the icon and
             * makes the button clickable. Nothing changes if any of the three views is null.
             */
            public final void setSubmitting(boolean submitting) {
                if (binding.submitButton != null) {
                    if (binding.submitProgress != null && binding.submitIcon != null) {
                        if (submitting) {
                            binding.submitProgress.setVisibility(View.VISIBLE);
                            binding.submitIcon.setVisibility(View.GONE);
                            binding.submitButton.setEnabled(false);
                            binding.submitButton.setClickable(false);
                        } else {
                            binding.submitProgress.setVisibility(View.GONE);
                            binding.submitIcon.setVisibility(View.VISIBLE);
                            binding.submitButton.setEnabled(true);
                            binding.submitButton.setClickable(true);
                        }
                    }
                }
            }

            /**
             * true shows the resend progress and blocks the resend button; false hides the
             * progress and makes the button clickable. onShow and setParams both pass false.
             */
            public final void setResendEnabled(boolean enabled) {
                if (binding.resendProgress != null && binding.resendButton != null) {
                    if (enabled) {
                        binding.resendProgress.setVisibility(View.VISIBLE);
                        binding.resendButton.setEnabled(false);
                        binding.resendButton.setClickable(false);
                    } else {
                        binding.resendProgress.setVisibility(View.GONE);
                        binding.resendButton.setEnabled(true);
                        binding.resendButton.setClickable(true);
                    }
                }
            }

            /**
             * Delivered on the main thread while the page is registered, which is from onShow
             * until onBackPressed or onDestroyActivity. Only the SMS-code page reacts: it writes
             * the event's code into the field and submits it.
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onEventMainThread(SmsCodeEvent event) {
                if (codeType == smsCodeType) {
                    if (binding.codeEdit != null) {
                        ignoreTextChange = true;
                        binding.codeEdit.setText(event.code);
                        ignoreTextChange = false;
                        submitCode();
                        return;
                    }
                    setSubmitting(false);
                }
            }

            /**
             * Prepares the page for a newly requested code. It clears the field and
             * LOGIN_REQUESTID, reads phone, nextType, length and timeout, and stamps requestTime.
             * A null bundle changes nothing. A null phone stops after the flag and the length
             * filter, before the texts, timers and buttons are set.
             */
            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params == null) {
                    return;
                }
                AppPreferences.init();
                AppPreferences.remove("LOGIN_REQUESTID");
                binding.codeEdit.setText("");
                phone = params.getString("phone");
                String code = params.getString("code");
                nextType = params.getInt("nextType");
                params.getString("pattern");
                // length must be a decimal string. requestCodeByType and createView always pass
                // "0", which removes any length limit.
                codeLength = Integer.parseInt(params.getString("length", "0"));
                timeoutMillis = params.getInt("timeout");
                requestTime = (int) (System.currentTimeMillis() / 1000);
                if (!TextUtils.isEmpty(code)) {
                    if (countryPicker != null) {
                        Country country = countryPicker.getCountry(code);
                        if (country != null) {
                            Drawable drawable = AndroidUtilities.loadDrawable(mainActivity, country.flagResId);
                            binding.flagImage.setImageDrawable(drawable);
                        }
                    }

                }
                // A length of 4 limits input to 4 characters; 0 removes all input filters.
                if (codeLength != 0) {
                    InputFilter[] textFilters = {new InputFilter.LengthFilter(codeLength)};
                    binding.codeEdit.setFilters(textFilters);
                } else {
                    binding.codeEdit.setFilters(new InputFilter[]{});
                }
                if (phone == null) {
                    return;
                }

                String sourceText;
                if (codeType == appCodeType) {
                    sourceText = LocaleController.formatString(com.pelbenix.nasimrezvan.R.string.SentAppCode,
                            LocaleController.getString(com.pelbenix.nasimrezvan.R.string.app_name_locale));
                } else if (codeType == smsCodeType) {
                    sourceText = LocaleController.getString(com.pelbenix.nasimrezvan.R.string.SentSmsCode);
                } else if (codeType == callCodeType) {
                    sourceText = LocaleController.getString(com.pelbenix.nasimrezvan.R.string.SentCallOnly);
                } else {
                    sourceText = "";
                }

                binding.sourceText.setText(sourceText.toString());
                binding.sourceText.setGravity(LocaleController.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT);

                binding.phoneText.setText(phone);
                AndroidUtilities.showKeyboard(binding.codeEdit);
                binding.codeEdit.requestFocus();
                setSubmitting(false);
                setResendEnabled(false);
                // Timers from an earlier code are stopped first, because both startCountdown and
                // the call-timer check skip creation while a timer already exists.
                stopCallTimer();
                stopCountdown();
                lastSentMillis = System.currentTimeMillis();


                // App codes show resend at once and hide the call row. SMS codes with call as the
                // next type show the call row and a per-second CallTimerTask, and hide resend
                // while timeoutMillis is 1000 or more, as with 90000. Every other case hides both
                // and starts the countdown.
                if (codeType == appCodeType) {
                    binding.resendButton.setVisibility(View.VISIBLE);
                    binding.callLayout.setVisibility(View.GONE);

                } else if (codeType == smsCodeType && nextType == callCodeType) {
                    binding.callLayout.setVisibility(View.VISIBLE);
                    binding.callText.setText(LocaleController.formatString(com.pelbenix.nasimrezvan.R.string.CallText, 2, 0));
                    binding.callIcon.setImageDrawable(AndroidUtilities.loadDrawable(mainActivity, com.pelbenix.nasimrezvan.R.drawable.ic_time_for_call));
                    binding.resendButton.setVisibility(timeoutMillis >= 1000 ? View.GONE : View.VISIBLE);
                    if (callTimer == null) {
                        callTimer = new Timer();
                        callTimer.schedule(new CallTimerTask(this), 0, 1000);
                    }
                } else {
                    binding.callLayout.setVisibility(View.GONE);
                    binding.resendButton.setVisibility(View.GONE);
                    startCountdown();
                }
            }
        }

        /**
         * Password page (index 4). submitPassword sends the password with the saved PIN as
         * verification_code. The submitting flag blocks a second send until showError clears it.
         */
        public class TwoStepVerificationFragment extends SlideView {
            public boolean submitting;
            public String hint;
            public String phone;
            public final Fragment2stepVerificationBinding binding;

            @SuppressLint({"RtlHardcoded", "InflateParams"})
            public TwoStepVerificationFragment(AppCompatActivity context) {
                super(context);
                setOrientation(1);
                binding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        com.pelbenix.nasimrezvan.R.layout.fragment_2step_verification,
                        null,
                        false
                );

                addView(binding.getRoot(), LayoutParamsFactory.createLinear(-1, -1));
                AppConfig.getInstance(false).checkGoogleMaps();
                int color = Theme.getColor("windowBackground");
                binding.contentLayout.setBackgroundColor(color);


                Typeface bold = TypefaceProvider.getTypeface(2);
                TextView title = binding.titleText;
                title.setTypeface(bold);
                bold = TypefaceProvider.getTypeface(2);
                TextView textView = binding.descriptionText;
                textView.setTypeface(bold);
                bold = TypefaceProvider.getTypeface(2);
                CustomTextView textView1 = binding.forgotPasswordText;
                textView1.setTypeface(bold);
                bold = TypefaceProvider.getTypeface(2);
                TextView view = binding.passwordEdit;
                view.setTypeface(bold);

                GradientDrawable chatImageBackground = new GradientDrawable();
                chatImageBackground.setShape(GradientDrawable.OVAL);
                chatImageBackground.setColor(Theme.getColor("widgetActivate"));

                textView1.setTextColor(Theme.getColor("widgetActivate"));

                color = Theme.getColor("primaryColor");
                binding.toolbar.setBackgroundColor(color);


                title.setTextColor(Theme.getColor("toolbarTitle"));

                View v = binding.submitButton;
                v.setBackground(chatImageBackground);
                textView.setTextColor(Theme.getColor("defaultTitle"));

                view.setOnEditorActionListener(new PasswordEditorActionListener(this));
                binding.submitButton.setOnClickListener(new RegisterClickListener(this, 5));
                binding.forgotPasswordText.setOnClickListener(new PasswordClickListener(this, 4));

            }

            @Override
            public final void onBackPressed() {
            }

            @Override
            public final void onShow() {
                setLoadingState(false);
                if (binding.passwordEdit != null) {
                    binding.passwordEdit.requestFocus();
                    binding.passwordEdit.setSelection(binding.passwordEdit.length());
                    AndroidUtilities.showKeyboard(binding.passwordEdit);
                }
            }

            /**
             * The spinner is turned on first and turned off again on both early exits: a send
             * already in flight, or an empty password. The empty case vibrates and shakes the
             * description but keeps the field.
             */
            public final void submitPassword() {
                setLoadingState(true);
                if (submitting) {
                    setLoadingState(false);
                    return;
                }
                String password = binding.passwordEdit.getText().toString();
                if (password.length() == 0) {
                    showError(false);
                    setLoadingState(false);
                    return;
                }
                submitting = true;
                HashMap param;
                if (binding.passwordEdit != null) {
                    AndroidUtilities.hideSoftKeyboard(binding.passwordEdit);
                }

                param = new HashMap();
                param.put("mobile", phone);
                AppPreferences.init();
                // PIN defaults to an empty string here. clearRegistrationState removes it.
                param.put("verification_code", AppPreferences.prefs.getString("PIN", ""));
                param.put("password", password);

                // smsCode is false, so RegisterCallback can tell this request came from the
                // password page.
                sendRegistrationRequest(param, false);

            }

            /**
             * With no parent activity it returns at once and leaves submitting and the button as
             * they were. Otherwise it vibrates for 200 ms and clears the field only when shake is
             * true. It then shakes the description and allows the next submit.
             */
            public final void showError(boolean shake) {
                AppCompatActivity token = LoginActivity.this.getParentActivity();
                if (token == null) {
                    return;
                }
                Vibrator v = (Vibrator) LoginActivity.this.getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(200);
                }

                if (shake) {
                    binding.passwordEdit.setText("");
                }
                AndroidUtilities.shakeView(binding.descriptionText, 2, 0);
                submitting = false;
                setLoadingState(false);
            }

            public final void setLoadingState(boolean loading) {
                if (binding.submitButton != null && binding.submitProgress != null && binding.submitIcon != null) {
                    if (loading) {
                        binding.submitProgress.setVisibility(View.VISIBLE);
                        binding.submitIcon.setVisibility(View.GONE);
                        binding.submitButton.setEnabled(false);
                        binding.submitButton.setClickable(false);
                    } else {
                        binding.submitProgress.setVisibility(View.GONE);
                        binding.submitIcon.setVisibility(View.VISIBLE);
                        binding.submitButton.setEnabled(true);
                        binding.submitButton.setClickable(true);
                    }
                }
            }

            @Override
            public String getHeaderName() {
                return LocaleController.getString(com.pelbenix.nasimrezvan.R.string.LoginPassword);
            }

            /**
             * An empty bundle only hides the keyboard.
             * Hint and phone are replaced only by non-empty values, so earlier ones persist
             * between entries.
             */
            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params == null) {
                    return;
                }
                // An empty bundle does not clear the typed password.
                if (params.isEmpty()) {
                    AndroidUtilities.hideKeyboard(binding.passwordEdit);
                    return;
                }
                binding.passwordEdit.setText("");
                if (params.containsKey("hint") && !TextUtils.isEmpty(params.getString("hint"))) {
                    hint = params.getString("hint");

                }
                if (params.containsKey("phone") && !TextUtils.isEmpty(params.getString("phone"))) {
                    phone = params.getString("phone");
                }
                // With no stored hint, the localized LoginPassword text is used as the
                // placeholder.
                if (hint != null && hint.length() > 0) {
                    binding.passwordEdit.setHint(hint);
                } else {
                    binding.passwordEdit.setHint(LocaleController.getString(com.pelbenix.nasimrezvan.R.string.LoginPassword));
                }
            }
        }

        /**
         * Password-reset page (index 5). submitResetRequest posts the entered code with the saved
         * PIN and the phone to /user/forgotPassword.json, and ForgotPasswordCallback receives the
         * answer. savedArgs keeps the last bundle and is dropped on back.
         */
        public class ResetTwoStepVerificationFragment extends SlideView {
            public Bundle savedArgs;
            public boolean submitting;
            public String phone;
            public final FragmentReset2stepVerificationBinding binding;

            @SuppressLint({"InflateParams", "RtlHardcoded"})
            public ResetTwoStepVerificationFragment(AppCompatActivity context) {
                super(context);
                setOrientation(1);
                binding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        com.pelbenix.nasimrezvan.R.layout.fragment_reset_2step_verification,
                        null,
                        false
                );

                addView(binding.getRoot(), LayoutParamsFactory.createLinear(-1, -1));
                AppConfig.getInstance(false).checkGoogleMaps();
                int color = Theme.getColor("windowBackground");
                binding.contentLayout.setBackgroundColor(color);

                Typeface bold = TypefaceProvider.getTypeface(2);
                TextView title = binding.titleText;
                title.setTypeface(bold);
                bold = TypefaceProvider.getTypeface(2);
                TextView reset = binding.descriptionText;
                reset.setTypeface(bold);
                bold = TypefaceProvider.getTypeface(2);
                TextView password = binding.codeEdit;
                password.setTypeface(bold);
                GradientDrawable chatImageBackground = new GradientDrawable();
                chatImageBackground.setShape(GradientDrawable.OVAL);
                chatImageBackground.setColor(Theme.getColor("widgetActivate"));
                color = Theme.getColor("primaryColor");
                binding.toolbar.setBackgroundColor(color);

                title.setTextColor(Theme.getColor("toolbarTitle"));

                View done = binding.submitButton;
                done.setBackground(chatImageBackground);
                reset.setTextColor(Theme.getColor("defaultTitle"));
                password.setOnEditorActionListener(new ResetCodeEditorActionListener(this, 0));

                done.setOnClickListener(new ResetSubmitClickListener(this, 3));
            }

            @Override
            public final void onBackPressed() {
                savedArgs = null;
            }

            @Override
            public final void onShow() {
                setLoadingState(false);
                if (binding.codeEdit != null) {
                    binding.codeEdit.requestFocus();
                    binding.codeEdit.setSelection(binding.codeEdit.length());
                }
            }

            /**
             * Uses the same guard as submitPassword: the spinner first, then an early exit while a
             * send is in flight or when the field is empty.
             */
            public final void submitResetRequest() {
                setLoadingState(true);
                if (submitting) {
                    setLoadingState(false);
                    return;
                }
                String password = binding.codeEdit.getText().toString();

                if (password.length() == 0) {
                    showError(false);
                    setLoadingState(false);
                    return;
                }
                submitting = true;

                if (binding.codeEdit != null) {
                    AndroidUtilities.hideSoftKeyboard(binding.codeEdit);

                }

                // An empty phone falls back to PHONE_FORMATED and may still be null. Here PIN
                // defaults to "-1", while the password page defaults to an empty string.
                if (TextUtils.isEmpty(phone)) {
                    AppPreferences.init();
                    phone = AppPreferences.prefs.getString("PHONE_FORMATED", null);
                }
                String phoneNumber = phone;
                LoginActivity loginActivity2 = LoginActivity.this;
                HashMap param = new HashMap();
                param.put("code", password);
                AppPreferences.init();
                param.put("verification_code", AppPreferences.prefs.getString("PIN", "-1"));
                param.put("mobile", phoneNumber);

                new HttpRequester(RegisterActivity.this.accountIndex).send(
                        ApiHosts.baseUrl + "/user/forgotPassword.json",
                        "post",
                        param,
                        new ForgotPasswordCallback(loginActivity2));
            }

            /**
             * A missing parent activity still re-enables the button but leaves submitting set.
             * Otherwise it vibrates, shakes the description and allows the next submit.
             */
            public final void showError(boolean shake) {
                AppCompatActivity token = LoginActivity.this.getParentActivity();
                if (token == null) {
                    setLoadingState(false);
                    return;
                }
                Vibrator v = (Vibrator) LoginActivity.this.getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(200);
                }

                if (shake) {
                    binding.codeEdit.setText("");
                }
                AndroidUtilities.shakeView(binding.descriptionText, 2, 0);
                submitting = false;
                setLoadingState(false);
            }

            /**
             * Same toggle as the password page: true shows progress and blocks submit, false
             * restores the icon.
             */
            public final void setLoadingState(boolean loading) {
                if (binding.submitButton != null && binding.submitProgress != null && binding.submitIcon != null) {
                    if (loading) {
                        binding.submitProgress.setVisibility(View.VISIBLE);
                        binding.submitIcon.setVisibility(View.GONE);
                        binding.submitButton.setEnabled(false);
                        binding.submitButton.setClickable(false);
                    } else {
                        binding.submitProgress.setVisibility(View.GONE);
                        binding.submitIcon.setVisibility(View.VISIBLE);
                        binding.submitButton.setEnabled(true);
                        binding.submitButton.setClickable(true);
                    }
                }
            }

            @Override
            public String getHeaderName() {
                return LocaleController.getString(com.pelbenix.nasimrezvan.R.string.LoginPassword);
            }

            /**
             * phone is replaced only by a non-empty value, so an earlier number persists. Every
             * non-null bundle clears the field and opens the keyboard on it.
             */
            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params == null) {
                    return;
                }
                binding.codeEdit.setText("");
                savedArgs = params;
                if (params.containsKey("phone") && !TextUtils.isEmpty(savedArgs.getString("phone"))) {
                    phone = params.getString("phone");
                }

                CustomEditText codeEdit = binding.codeEdit;
                AndroidUtilities.showKeyboard(codeEdit);
                codeEdit.requestFocus();
            }
        }
    }
}
