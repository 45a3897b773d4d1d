/*
 * Builds and drives the account settings screen hosted by MainActivity. onAttach stores the
 * activity and onCreate adds a back-press callback. onCreateView inflates the binding, colours and
 * labels every row, builds the action bar, fills the profile header and writes the auto-download
 * summaries, then fires a version request and a background account sync. The event-bus handlers
 * redraw the profile header, using the binding built in onCreateView; registration happens there
 * and unregistration only in onDestroy. Switch changes made by the code run with suppressListener
 * raised, and onPause stores the scroll offsets that onResume's posted runnable gets access to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenu;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.helpers.Analytics;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelbenix.messenger.ui.Theme;

/**
 * Lifecycle order matters: activity must be set by onAttach before onCreate, and binding by
 * onCreateView before the event handlers, onPause, onResume and the helper methods run.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Inflated in onCreateView; every later method reads views through it without a null check.
     */
    public FragmentSettingsBinding binding;
    /**
     * Set only in onAttach, and only when the context is an Activity; it serves as the Context for
     * drawables, strings and dialogs.
     */
    public MainActivity activity;
    /**
     * Both start at DEFAULT_INT (0) and are overwritten with the scroll view's offsets each time
     * the fragment pauses.
     */
    public int scrollX = DEFAULT_INT, scrollY = DEFAULT_INT;
    /**
     * True whenever the code itself is flipping a switch. It starts true and stays so until the
     * save-to-gallery setup in onCreateView lowers it; applyAutoPlayGif raises and lowers it
     * around its own setChecked call.
     */
    public boolean suppressListener = true;

    /**
     * The fragment must be hosted by a MainActivity: any other Activity fails the cast with
     * ClassCastException, and a non-Activity context leaves activity null for onCreate.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing the fragment as lifecycle owner makes the dispatcher enable the callback only
        // while the fragment is started and drop it when the fragment is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(
                this,
                new BackPressedCallback(26, this)
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false);

        // Theme colours are looked up by key each time the view is built, so a recreated view
        // picks up the current theme.
        binding.root.setBackgroundColor(Theme.getColor("defaultBackground"));
        binding.linear.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.cardSyncEveryday.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.darkLinear.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.saveEdittedMessage.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.stallon.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.cardChat.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.cardSound.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.cardEmoji.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.cardNetwork.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.cardPwcode.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.cardMover.setCardBackgroundColor(Theme.getColor("cardviewBackground"));
        binding.donateLinear.setCardBackgroundColor(Theme.getColor("cardviewBackground"));

        binding.viewDividerRenameProfile.getRoot().setBackgroundColor(Theme.getColor("cardviewDivider"));
        binding.viewDividerProfileSetting.getRoot().setBackgroundColor(Theme.getColor("cardviewDivider"));
        binding.viewDividerChatSettings.getRoot().setBackgroundColor(Theme.getColor("cardviewDivider"));
        binding.viewDividerAppearanceSettings.getRoot().setBackgroundColor(Theme.getColor("cardviewDivider"));
        binding.viewDividerCategorySettings.getRoot().setBackgroundColor(Theme.getColor("cardviewDivider"));
        binding.viewDividerNotificationSettings.getRoot().setBackgroundColor(Theme.getColor("cardviewDivider"));
        binding.viewDividerLanguageSetting.getRoot().setBackgroundColor(Theme.getColor("cardviewDivider"));
        binding.viewDividerManageAccount.getRoot().setBackgroundColor(Theme.getColor("cardviewDivider"));

        binding.textDeactiveAccount.setTypeface(TypefaceProvider.getTypeface(4));
        binding.darkDescriptionTxt.setTypeface(TypefaceProvider.getTypeface(4));
        binding.tvVisitYourProfile.setTypeface(TypefaceProvider.getTypeface(4));

        // The guard is needed because onCreateView can run again for the same instance, while
        // unregistration waits for onDestroy; greenrobot EventBus throws if a subscriber registers
        // twice.
        if (!SmsApp.getEventBus().isRegistered(this))
            SmsApp.getEventBus().register(this);

        // createActionBar must run before actionBar is used below; the title, menu and click
        // listener are all applied to the bar it creates.
        createActionBar(activity);

        actionBar.setTitle(LocaleController.getString(R.string.settings));
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuClickListener(this, 21));

        // Menu ids reach the listener tagged 21: 684329842 for the QR item, 0 for the overflow
        // item, and 1 and 2 for its rename and exit entries.
        final ActionBarMenu mMenu = actionBar.createMenu();
        mMenu.addItem(684329842, R.drawable.ic_qr_code);
        ActionBarMenuItem item = mMenu.addItem(0, R.drawable.ic_more_vert_white);
        item.addSubItem(1, LocaleController.getString(R.string.profile_rename));
        item.addSubItem(2, LocaleController.getString(R.string.exit_from_account));

        // Index 0 puts the action bar above all content already inflated into the root layout.
        binding.root.addView(actionBar, 0, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AndroidUtilities.register(currentAccount, this);

        // fails if the flavor configuration is missing
        AppRuntime.getInstance(false).config.getClass();
        binding.txtSendFile.setTypeface(TypefaceProvider.getTypeface(6));
        binding.txtSendFile.setText(AccountManager2.getInstance(currentAccount).getPhoneNumber());

        binding.textViewProfileName.setTypeface(TypefaceProvider.getTypeface(4));
        // An empty display name leaves the layout's default text in place here; bindProfileInfo,
        // called just below, sets the name without this check.
        if (!TextUtils.isEmpty(ContactController.getInstance(currentAccount).getCurrentUser().getDisplayName()))
            binding.textViewProfileName.setText(ContactController.getInstance(currentAccount).getCurrentUser().getDisplayName());

        binding.tvUser.setTypeface(TypefaceProvider.getTypeface(4));
        // A blank username clears the handle and hides the visit-profile prompt; otherwise the
        // handle is shown with a leading "@".
        if (AndroidUtilities.isBlank(ContactController.getInstance(currentAccount).getCurrentUser().getUsername())) {
            binding.tvUser.setText("");
            binding.tvVisitYourProfile.setVisibility(View.GONE);
        } else {
            binding.tvUser.setText("@" + ContactController.getInstance(currentAccount).getCurrentUser().getUsername());
            binding.tvVisitYourProfile.setVisibility(View.VISIBLE);
        }

        //Profile avatar blurred background
        loadBlurredAvatar();
        //Load avatar
        bindProfileInfo();

        // profile
        binding.imgKarDanProfile.setOnClickListener(new ClickListener(this, 1));

        //Keep alive service notification
        binding.foregroundConnectionSwitch.title.setTypeface(TypefaceProvider.getTypeface(2));
        // The keep-alive row is configured in order: title, then description and switch state,
        // then the click and change listeners.
        binding.foregroundConnectionSwitch.title.setText(LocaleController.getString(R.string.keep_alive_sse_connection_foreground_service_title));
        binding.foregroundConnectionSwitch.title.setTextColor(Theme.getColor("cardviewHeaderText"));

        //enable notification service item
        AppRuntime.getInstance(false).config.getClass();
        binding.foregroundConnectionSwitch.description.setTypeface(TypefaceProvider.getTypeface(2));
        binding.foregroundConnectionSwitch.description.setTextColor(Theme.getColor("cardviewText"));
        // The initial state is applied before the change listener is attached at the end of this
        // block, so this setChecked call cannot reach SwitchListener.
        binding.foregroundConnectionSwitch.switchView.setChecked(AndroidUtilities.isKeepAliveEnabled());
        binding.foregroundConnectionSwitch.description.setText(R.string.keep_alive_sse_connection_foreground_service_description);
        // ClickListener tags in this method: 0 sync card, 1 avatar, 2 language, 3 memory, 4 update
        // prompt, 5 appearance, 6 categories, 7 notifications, 8 calls, 9 privacy, 10 exit.
        binding.cardSyncEveryday.setOnClickListener(new ClickListener(this, 0));
        // When the keep-alive setting cannot be changed the switch still shows its state but
        // ignores taps.
        binding.foregroundConnectionSwitch.switchView.setClickable(AndroidUtilities.canChangeKeepAlive());
        binding.foregroundConnectionSwitch.switchView.setOnCheckedChangeListener(new SwitchListener(5));

        AppRuntime.getInstance(false).config.getClass();
        binding.cardPwcode.setVisibility(View.VISIBLE);

        // guideline
        binding.guideline.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.guideline.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.guideline.icon, R.drawable.ic_question, Theme.getColor("cardviewIcon"));
        binding.guideline.title.setText(LocaleController.getString(R.string.guideline));
        // ExternalLinkClickListener tags: 1 guideline, 2 rules, 3 privacy policy, 4 account
        // management, 5 business portal, 6 version label.
        binding.guideline.getRoot().setOnClickListener(new ExternalLinkClickListener(1));

        //rules
        binding.rules.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.rules.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.rules.icon, R.drawable.ic_rules, Theme.getColor("cardviewIcon"));
        binding.rules.title.setText(LocaleController.getString(R.string.rules));
        binding.rules.getRoot().setOnClickListener(new ExternalLinkClickListener(2));

        // privacy policy
        binding.txtPrivacyPolicy.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.txtPrivacyPolicy.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.txtPrivacyPolicy.icon, R.drawable.ic_privacy_policy, Theme.getColor("cardviewIcon"));
        binding.txtPrivacyPolicy.title.setText(LocaleController.getString(R.string.privacy_policy));
        binding.txtPrivacyPolicy.getRoot().setOnClickListener(new ExternalLinkClickListener(3));

        // مدیریت حساب کاربری
        binding.manageAccount.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.manageAccount.title.setTextColor(Theme.getColor("cardviewText"));
        // مدریت پورتال کسب کار
        binding.businessPortal.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.businessPortal.title.setTextColor(Theme.getColor("cardviewText"));

        AndroidUtilities.setTintedIcon(binding.businessPortal.icon, R.drawable.business_portal, Theme.getColor("cardviewIcon"));
        AndroidUtilities.setTintedIcon(binding.manageAccount.icon, R.drawable.manage_account, Theme.getColor("cardviewIcon"));
        AppRuntime.getInstance(false).config.getClass();
        binding.manageAccount.title.setText(LocaleController.getString(R.string.account_management));
        binding.businessPortal.title.setText(LocaleController.getString(R.string.business_portal));

        binding.manageAccount.getRoot().setOnClickListener(new ExternalLinkClickListener(4));
        binding.businessPortal.getRoot().setOnClickListener(new ExternalLinkClickListener(5));

        LocaleController languageRepository = LocaleController.getInstance();
        // With fewer than two languages the language row and the whole cardNetwork card are
        // hidden. For example, one language gives size 1, so both are hidden. The row is still
        // styled and wired below, just not visible.
        if (languageRepository.getLanguages().size() < 2) {
            binding.languageSettings.getRoot().setVisibility(View.GONE);
            binding.cardNetwork.setVisibility(View.GONE);
        }

        // Language Settings
        binding.languageSettings.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.languageSettings.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.languageSettings.icon, R.drawable.ic_setting_language, Theme.getColor("cardviewIcon"));
        binding.languageSettings.title.setText(LocaleController.getString(R.string.language_settings));
        binding.languageSettings.getRoot().setOnClickListener(new ClickListener(this, 2));

        //Memory Management
        binding.itemMemoryManagement.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.itemMemoryManagement.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.itemMemoryManagement.icon, R.drawable.storage, Theme.getColor("cardviewIcon"));
        binding.itemMemoryManagement.title.setText(LocaleController.getString(R.string.memory_mangement));
        binding.itemMemoryManagement.getRoot().setOnClickListener(new ClickListener(this, 3));

        // تنظیمات ظاهر
        binding.txtBtnAppearanceSettings.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.txtBtnAppearanceSettings.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.txtBtnAppearanceSettings.icon, R.drawable.ic_setting_design, Theme.getColor("cardviewIcon"));
        binding.txtBtnAppearanceSettings.title.setText(LocaleController.getString(R.string.appearance_settings));
        binding.txtBtnAppearanceSettings.getRoot().setOnClickListener(new ClickListener(this, 5));

        AppRuntime.getInstance(false).config.getClass();
        // Category settings
        binding.itemCategoryManagement.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.itemCategoryManagement.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.itemCategoryManagement.icon, R.drawable.ic_setting_category, Theme.getColor("cardviewIcon"));
        binding.itemCategoryManagement.title.setText(LocaleController.getString(R.string.category_settings));
        binding.itemCategoryManagement.getRoot().setOnClickListener(new ClickListener(this, 6));

        // تنظیمات اعلان
        binding.notificationSettings.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.notificationSettings.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.notificationSettings.icon, R.drawable.ic_notifications, Theme.getColor("cardviewIcon"));
        binding.notificationSettings.title.setText(LocaleController.getString(R.string.notification_settings));
        binding.notificationSettings.getRoot().setOnClickListener(new ClickListener(this, 7));

        // Auto download settings
        binding.autoDownloadDataSet.title.setTypeface(TypefaceProvider.getTypeface(2));
        // The auto-download header takes the differentTitle colour, not cardviewText, which sets
        // it apart from the rows beneath it.
        binding.autoDownloadDataSet.title.setTextColor(Theme.getColor("differentTitle"));
        binding.autoDownloadDataSet.title.setText(LocaleController.getString(R.string.auto_download));

        // Use mobile data item
        // icon and title
        binding.mobileUsageSettingItem.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.mobileUsageSettingItem.title.setTextColor(Theme.getColor("cardviewText"));
        binding.mobileUsageSettingItem.subtitle.setTextColor(Theme.getColor("listSubTitle"));
        AndroidUtilities.setTintedIcon(binding.mobileUsageSettingItem.icon, R.drawable.ic_sd_card, Theme.getColor("cardviewIcon"));
        binding.mobileUsageSettingItem.title.setText(LocaleController.getString(R.string.when_using_mobile_data));
        // description
        binding.mobileUsageSettingItem.subtitle.setTypeface(TypefaceProvider.getTypeface(2));

        // Summary separator: in left-to-right locales a spaced comma, otherwise the Arabic comma
        // U+060C between spaces.
        final String langSep = LocaleController.getInstance().isLtr
                ? " , "
                : " \u060c ";
        // The mobile-data summary lists the enabled media types in the fixed order image, video,
        // audio, music, file, GIF. Each type except GIF is followed by the separator.
        String description = "";

        // The getInstance result is discarded; only FeatureFlags.current() is read after it, and
        // the same pair repeats for every flag below.
        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().mobile.image)
            description += LocaleController.getString(R.string.image) + langSep;

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().mobile.video)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.video)).append(langSep).toString();

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().mobile.audio)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.audio)).append(langSep).toString();

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().mobile.music)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.music)).append(langSep).toString();

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().mobile.file)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.file)).append(langSep).toString();

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().mobile.gif)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.GIF)).toString();

        // Trimming exposes a trailing separator, which is then dropped. LTR with image and file on
        // and GIF off: "Image , File , " trims to "Image , File ,", and its last character equals
        // langSep.trim(), so one character goes, leaving "Image , File ". With GIF on the text
        // ends in "GIF" and nothing is dropped. The isEmpty guard keeps substring from running on
        // an empty string.
        description = description.trim();
        if (!TextUtils.isEmpty(description) && description.substring(description.length() - 1).equalsIgnoreCase(langSep.trim()))
            description = StringsKt.dropLast(description, 1);

        binding.mobileUsageSettingItem.subtitle.setText(description);

        // With no media type enabled the subtitle is removed from the layout rather than left as
        // an empty line.
        if (description.length() == 0)
            binding.mobileUsageSettingItem.subtitle.setVisibility(View.GONE);
        else
            binding.mobileUsageSettingItem.subtitle.setVisibility(View.VISIBLE);

        // The listener receives the separator and a network index, 0 here for mobile data and 1
        // for the Wi-Fi row below, so it can use the same separator as the summaries.
        final String finalLangSep = langSep;
        binding.mobileUsageSettingItem.getRoot().setOnClickListener(new SizeClickListener(
                this, finalLangSep, 0));

        // Use wifi data item
        // icon and title
        binding.wifiUsageSettingItem.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.wifiUsageSettingItem.title.setTextColor(Theme.getColor("cardviewText"));
        binding.wifiUsageSettingItem.subtitle.setTextColor(Theme.getColor("listSubTitle"));
        AndroidUtilities.setTintedIcon(binding.wifiUsageSettingItem.icon, R.drawable.ic_wifi, Theme.getColor("cardviewIcon"));
        binding.wifiUsageSettingItem.title.setText(LocaleController.getString(R.string.when_using_wifi));
        // description
        binding.wifiUsageSettingItem.subtitle.setTypeface(TypefaceProvider.getTypeface(2));


        // The Wi-Fi summary reuses the same variable and the same order, trimming and
        // separator-drop rules, but reads the wifi flag group.
        description = "";

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().wifi.image)
            description += LocaleController.getString(R.string.image) + langSep;

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().wifi.video)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.video)).append(langSep).toString();

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().wifi.audio)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.audio)).append(langSep).toString();

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().wifi.music)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.music)).append(langSep).toString();

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().wifi.file)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.file)).append(langSep).toString();

        FeatureFlags.getInstance(currentAccount);
        if (FeatureFlags.current().wifi.gif)
            description = new StringBuilder(description).append(LocaleController.getString(R.string.GIF)).toString();

        description = description.trim();
        if (!TextUtils.isEmpty(description) && description.substring(description.length() - 1).equalsIgnoreCase(langSep.trim()))
            description = StringsKt.dropLast(description, 1);

        binding.wifiUsageSettingItem.subtitle.setText(description);

        if (description.length() == 0)
            binding.wifiUsageSettingItem.subtitle.setVisibility(View.GONE);
        else
            binding.wifiUsageSettingItem.subtitle.setVisibility(View.VISIBLE);

        binding.wifiUsageSettingItem.getRoot().setOnClickListener(new SizeClickListener(
                this, finalLangSep, 1));


        // تنظیمات تماس
        AppRuntime.getInstance(false).config.getClass();
        binding.btnCallSettings.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.btnCallSettings.icon, R.drawable.phone_2, Theme.getColor("cardviewIcon"));
        binding.btnCallSettings.title.setText(LocaleController.getString(R.string.call_settings));
        binding.btnCallSettings.getRoot().setOnClickListener(new ClickListener(this, 8));

        AppRuntime.getInstance(false).config.getClass();
        // The dark-mode card is always hidden in this screen.
        binding.darkLinear.setVisibility(View.GONE);

        // Privacy setting

        binding.settingPrivacyAndSecurity.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.settingPrivacyAndSecurity.title.setTextColor(Theme.getColor("cardviewText"));
        AndroidUtilities.setTintedIcon(binding.settingPrivacyAndSecurity.icon, R.drawable.ic_privacy, Theme.getColor("cardviewIcon"));
        binding.settingPrivacyAndSecurity.title.setText(LocaleController.getString(R.string.SettingPrivacyAndSecurity));
        binding.settingPrivacyAndSecurity.getRoot().setOnClickListener(new ClickListener(this, 9));

        // exit from account
        binding.exitFromAccount.title.setTypeface(TypefaceProvider.getTypeface(2));
        binding.exitFromAccount.title.setTextColor(Theme.getColor("cardviewText"));

        AndroidUtilities.setTintedIcon(binding.exitFromAccount.icon, R.drawable.ic_exit, Theme.getColor("cardviewIcon"));
        binding.exitFromAccount.title.setText(LocaleController.getString(R.string.exit_from_account));

        binding.exitFromAccount.getRoot().setOnClickListener(new ClickListener(this, 10));

        // The donate row's text view is used for the save-to-gallery label.
        binding.donateItemTxt.setText(R.string.save_to_gallery);
        binding.donateItemTxt.setTextColor(Theme.getColor("cardviewText"));


        final TextView versionTextView = binding.txtVersion;
        versionTextView.setVisibility(View.VISIBLE);
        versionTextView.setTextColor(Theme.getColor("defaultSubTitle"));
        versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        versionTextView.setTypeface(TypefaceProvider.getTypeface(5));
        versionTextView.setGravity(Gravity.CENTER);
        // The label starts with the Unicode right-to-left mark, then the localized word for
        // version and a fixed version text.
        StringBuilder summary = new StringBuilder("\u200f" + activity.getString(R.string.version) + " 13.0.2.0");
        AppRuntime.getInstance(false).config.getClass();
        AppRuntime.getInstance(false).config.getClass();
        final boolean ltr = LocaleController.getInstance().isLtr;
        Drawable drawable = null;
        // A failed drawable lookup is ignored and leaves drawable null, so the version label is
        // then drawn without an icon.
        try {
            drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_check_circle_green);
        } catch (Exception e) {
            /***/
        }
        // In left-to-right locales the check icon goes in the start slot, otherwise in the end
        // slot; the other slot stays empty.
        versionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(ltr ? drawable : null, null, ltr ? null : drawable, null);
        versionTextView.setCompoundDrawablePadding(AndroidUtilities.dp(5));
        versionTextView.setText(summary);
        versionTextView.setOnClickListener(new ExternalLinkClickListener(6));

        binding.txtRequestUpdate.setTextColor(Theme.getColor("defaultTitle"));
        binding.txtRequestUpdate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        binding.txtRequestUpdate.setTypeface(TypefaceProvider.getTypeface(5));
        binding.txtRequestUpdate.setGravity(Gravity.CENTER);

        AppRuntime.getInstance(false).config.getClass();
        // AppSettings.init is called before AppSettings.prefs is read on the next line.
        AppSettings.init();

        // The stored last version code defaults to 0 when absent. A value above 942 (say 950)
        // shows the update prompt and makes it clickable; 0 or 942 shows the check icon instead.
        final int lastAppVersionCode = AppSettings.prefs.getInt("LAST_APP_VERSION_CODE", 0);
        if (lastAppVersionCode > 942) {
            //Update version
            updateVersionBadge(true);

            binding.txtRequestUpdate.setOnClickListener(new ClickListener(this, 4));
        } else {
            //Current Version
            updateVersionBadge(false);
        }

        AppRuntime.getInstance(false).config.getClass();
        // The version list is fetched from the API base URL with an Android platform query. The
        // response goes to a StreamSessionAdapter that holds this fragment and is tagged 7.
        String appVersionUrl = ApiHosts.baseUrl + "/app_versions.json?platform=android";
        //****************************************************************************************//
        /*********************** request for get current app version from server ****************/
        //****************************************************************************************//
        new HttpRequester(currentAccount).send(appVersionUrl, "get", new StreamSessionAdapter(this, 7));

        RunnableTask onGifPlayListener = new RunnableTask(this, 0);
        // Auto-play is only read as enabled when image and video permission is granted. Without it
        // applyAutoPlayGif(false) runs, which also saves false to the flags.
        boolean isAccess = PermissionUtils.Checker.INSTANCE.isGranted(SmsApp.appContext, PermissionType.IMAGE_VIDEO);
        boolean autoPlayGif = false;
        if (isAccess) {
            FeatureFlags.getInstance(currentAccount);
            autoPlayGif = FontHolder.isGifAutoPlayEnabled();
        }

        // The state is applied before the change listener is attached on the next line, so the
        // initial check does not reach it.
        applyAutoPlayGif(autoPlayGif);
        binding.autoPlayGifSwitch.setOnCheckedChangeListener(onGifPlayListener);
        binding.autoPlayGif.setText(R.string.auto_play_gif);
        binding.autoPlayGif.setTextColor(Theme.getColor("cardviewText"));

        RunnableTask onSaveToGalleryListener = new RunnableTask(this, 1);

        // The stored save-to-gallery value is read, shown on the switch and written back
        // unchanged, all with suppressListener raised; the listener is attached only afterwards.
        final boolean canSaveMediaToGallery = FeatureFlags.isSaveToGalleryEnabled();
        suppressListener = true;
        binding.saveToGalleryMedia.setChecked(canSaveMediaToGallery);
        FeatureFlags.setSaveToGallery(canSaveMediaToGallery);
        suppressListener = false;
        binding.saveToGalleryMedia.setOnCheckedChangeListener(onSaveToGalleryListener);

        AccountRepository accountRepository = AppConfigProvider.getInstance().accountRepository;
        // The sync runs on the IO dispatcher inside the account repository's scope, so its
        // lifetime follows that scope, not the fragment's view.
        BuildersKt.launch(accountRepository.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new SyncJob(accountRepository, currentAccount, null, 9));

        // requestApplyInsets makes the system dispatch insets now, so the listener just installed
        // handles the first layout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new InsetsListener(3));
        ViewCompat.requestApplyInsets(binding.root);
        return binding.getRoot();
    }

    /**
     * Starting value for scrollX and scrollY before the first pause.
     */
    public static final int DEFAULT_INT = 0;

    /**
     * ThreadMode.MAIN delivers on the UI thread, so both handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OtherEvent event) {
        // The account's profile changed elsewhere: its picture and details are shown again.
        loadBlurredAvatar();
        bindProfileInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent event) {
        // Only an id of -2 enters this branch, and both helper calls return without work for that
        // id, so here the visible effect is hiding the progress bar.
        if (-2 == AccountManager2.getInstance(currentAccount).getUserId()) {
            loadBlurredAvatar();
            bindProfileInfo();
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // Mirrors the guarded registration in onCreateView.
        if (SmsApp.getEventBus().isRegistered(this))
            SmsApp.getEventBus().unregister(this);

        super.onDestroy();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Offsets are captured while the view still exists, so onResume can pass them on after the
        // view is shown again.
        scrollX = binding.scrollView.getScrollX();
        scrollY = binding.scrollView.getScrollY();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // This local shadows the activity field; getActivity() returns null once the fragment is
        // detached, and the analytics calls are then skipped.
        FragmentActivity activity = getActivity();
        Analytics.Event currentScreen = Analytics.Event.setting_pg;
        if (activity != null) {
            String screenName = currentScreen.name();
            AppRuntime.getInstance(false).config.getClass();
            FirebaseAnalytics.getInstance(SmsApp.appContext).setCurrentScreen(activity, screenName, null);
            Analytics.logEvent(currentScreen, null);
        }
        // Posting defers the runnable until the scroll view has been laid out, when a scroll
        // position can take effect.
        binding.scrollView.post(new PostScrollRunnable(this, 0));
    }

    /**
     * Shows the auto-play state on the switch and saves it to the account's feature flags, with
     * suppressListener raised while the switch is changed.
     */
    public final void applyAutoPlayGif(boolean isChecked) {
        suppressListener = true;
        binding.autoPlayGifSwitch.setChecked(isChecked);
        FeatureFlags flags = FeatureFlags.getInstance(currentAccount);
        flags.setAutoPlayGif(isChecked);
        flags.save();
        suppressListener = false;
    }

    /**
     * A null negative listener means "no" only dismisses the dialog; "yes" goes to
     * LogoutClickListener, which holds this fragment.
     */
    public final void showLogoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder((Context) activity);
        alertDialog.setTitle(LocaleController.getString(R.string.exit_from_account));
        alertDialog.setMessage(LocaleController.getString(R.string.deactive_text));
        alertDialog.setNegativeButton(LocaleController.getString(R.string.no), null);
        alertDialog.setPositiveButton(LocaleController.getString(R.string.yes), new LogoutClickListener(this));
        alertDialog.create().show();
    }

    /**
     * Two requests load the same avatar URL. The first is bound to the background view, gets the
     * forest placeholder and is blurred. The second is unbound and serves as its thumbnail. On
     * Android 12 (API S) and up the blur is a RenderEffect of 12dp on the view itself; older
     * versions blur through the request. An id of -2 skips all of this.
     */
    public final void loadBlurredAvatar() {
        if (AccountManager2.getInstance(currentAccount).getUserId() != -2) {
            ImageLoader.ImageRequest.Companion imageRequestCompanionAvatar = ImageLoader.ImageRequest.Companion;
            ImageLoader.ImageRequest imageRequest = imageRequestCompanionAvatar.forView(binding.imgKarDanProfileBackground);

            imageRequest.load(ContactController.getInstance(currentAccount).getCurrentUser().getAvatarUrl(currentAccount), null);

            ImageLoader.ImageRequest imageRequestPhoto = ImageLoader.ImageRequest.Companion.create();
            imageRequestPhoto.load(ContactController.getInstance(currentAccount).getCurrentUser().getAvatarUrl(currentAccount), null);
            ImageLoader.Request photoHolder = imageRequestPhoto.build();

            imageRequest.placeholder(AppCompatResources.getDrawable(activity, R.drawable.forest));

            ImageView imageView = binding.imgKarDanProfileBackground;
            if (imageView != null)
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderEffect effect = RenderEffect.createBlurEffect(AndroidUtilities.dp(12), AndroidUtilities.dp(12), Shader.TileMode.CLAMP);
                ImageView blurTarget = binding.imgKarDanProfileBackground;
                if (blurTarget != null)
                    blurTarget.setRenderEffect(effect);
            } else
                imageRequest.blur();

            ImageLoader.Request holder = imageRequest.build();
            // The unblurred request's builder is chained as thumbnail of the main request before
            // it is enqueued; photoHolder itself is never enqueued separately.
            holder.builder.thumbnail(photoHolder.builder);
            ImageLoader.enqueue(holder);
        }
    }

    /**
     * Unlike the setup in onCreateView, the display name is set even when empty, and an id of -2
     * leaves the header untouched.
     */
    public final void bindProfileInfo() {
        if (AccountManager2.getInstance(currentAccount).getUserId() != -2) {
            binding.textViewProfileName.setText(ContactController.getInstance(currentAccount).getCurrentUser().getDisplayName());

            if (AndroidUtilities.isBlank(ContactController.getInstance(currentAccount).getCurrentUser().getUsername())) {
                binding.tvUser.setText("");
            } else {
                binding.tvUser.setText("@" + ContactController.getInstance(currentAccount).getCurrentUser().getUsername());
            }
            ImageLoader.ImageRequest.Companion imageRequestCompanion = ImageLoader.ImageRequest.Companion;
            ImageLoader.ImageRequest imageRequest = imageRequestCompanion.forView(binding.imgKarDanProfile);

            // With no avatar URL the default contact icon resource is loaded, keyed by
            // AndroidResourceSignature so Glide caches it per app build. With a URL the same icon
            // serves as placeholder.
            if (TextUtils.isEmpty(ContactController.getInstance(currentAccount).getCurrentUser().getAvatarUrl(currentAccount))) {
                imageRequest.load(R.drawable.def_contact_photo_icon, AndroidResourceSignature.obtain(activity));
            } else {
                imageRequest.load(ContactController.getInstance(currentAccount).getCurrentUser().getAvatarUrl(currentAccount), null);
                imageRequest.placeholder(AppCompatResources.getDrawable(activity, R.drawable.def_contact_photo_icon));
            }

            // Every avatar is cropped to a circle with a 2dp white border.
            imageRequest.circleCrop(AndroidUtilities.dp(2), ContextCompat.getColor(SmsApp.appContext, R.color.white_pure));
            ImageLoader.enqueue(imageRequest.build());
        }
    }

    /**
     * True shows the update prompt and clears the version label's icons. False hides the prompt
     * and restores the check icon in the slot chosen by text direction, using the same lookup and
     * failure handling as onCreateView.
     */
    public final void updateVersionBadge(boolean mayHavePendingUpdate) {
        if (mayHavePendingUpdate) {
            binding.txtRequestUpdate.setVisibility(View.VISIBLE);
            binding.txtVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            binding.txtRequestUpdate.setVisibility(View.GONE);
            final boolean ltr = LocaleController.getInstance().isLtr;
            Drawable drawable = null;
            try {
                drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_check_circle_green);
            } catch (Exception e) {
                /***/
            }
            binding.txtVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(ltr ? drawable : null, null, ltr ? null : drawable, null);
        }
    }

}
