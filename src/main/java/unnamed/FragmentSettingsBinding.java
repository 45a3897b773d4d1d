/*
 * Gives callers typed, ready references to the settings screen's views and to the bindings of its
 * included rows, so no lookup is repeated after construction. inflate builds the view tree and
 * hands its root to the constructor, which reads every field, tags the root and calls
 * invalidateAll. This class's only mutable field is mDirtyFlags, guarded by the instance lock:
 * invalidateAll sets it, the base class's scheduled rebind calls executeBindings, which clears it,
 * and hasPendingBindings reports it. A rebind touches no view, since executeBindings evaluates
 * nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/fragment_settings.xml (the settings screen, SettingsFragment), as the
 * data-binding compiler writes it for a layout with no variables: the views with an id are found
 * once into final fields, and each included row gets its row's binding.
 */
public final class FragmentSettingsBinding extends ViewDataBinding {
    /**
     * The constructor's cast requires the layout's top view to be a LinearLayout; any other root
     * type fails with ClassCastException when the binding is made.
     */
    public final LinearLayout root;
    /**
     * Like each plain view field below, it holds what findViewById finds anywhere under the root,
     * and is null when no view there has that id; being final, it is never refreshed if views are
     * later replaced.
     */
    public final CardView linear;
    public final CardView cardSyncEveryday;
    public final CardView cardChat;
    public final CardView cardNetwork;
    public final CardView cardEmoji;
    public final CardView donateLinear;
    public final CardView cardSound;
    public final CardView cardPwcode;
    public final CardView cardMover;
    public final CardView stallon;
    public final CardView darkLinear;
    public final CardView saveEdittedMessage;
    public final AppCompatImageView imgKarDanProfileBackground;
    public final AppCompatImageView imgKarDanProfile;
    public final TextView textViewProfileName;
    public final TextView tvUser;
    public final TextView txtSendFile;
    public final TextView tvVisitYourProfile;
    public final TextView autoPlayGif;
    public final TextView donateItemTxt;
    public final TextView darkDescriptionTxt;
    public final TextView textDeactiveAccount;
    public final TextView txtVersion;
    public final TextView txtRequestUpdate;
    /**
     * The binding sets no listener and no checked state on the two switches; reacting to them is
     * left to the code that holds the binding.
     */
    public final SwitchCompat autoPlayGifSwitch;
    public final SwitchCompat saveToGalleryMedia;
    public final ScrollView scrollView;
    public final ProgressBar progressBar;
    /**
     * Each included row is wrapped by its row class's bind, applied to the view found under the
     * include's id, so the row's inner views are reached through that wrapper, for example
     * manageAccount's children through manageAccount.
     */
    public final RowSettingsSwitchBinding foregroundConnectionSwitch;
    public final RowSettingsTitleBinding autoDownloadDataSet;
    public final RowSettingsDetailItemBinding mobileUsageSettingItem;
    public final RowSettingsDetailItemBinding wifiUsageSettingItem;
    /**
     * These thirteen fields share one row type, but each holds its own instance bound to a
     * different include.
     */
    public final RowSettingsItemBinding txtBtnAppearanceSettings;
    public final RowSettingsItemBinding itemCategoryManagement;
    public final RowSettingsItemBinding notificationSettings;
    public final RowSettingsItemBinding languageSettings;
    public final RowSettingsItemBinding itemMemoryManagement;
    public final RowSettingsItemBinding btnCallSettings;
    public final RowSettingsItemBinding settingPrivacyAndSecurity;
    public final RowSettingsItemBinding manageAccount;
    public final RowSettingsItemBinding businessPortal;
    public final RowSettingsItemBinding guideline;
    public final RowSettingsItemBinding rules;
    public final RowSettingsItemBinding txtPrivacyPolicy;
    public final RowSettingsItemBinding exitFromAccount;
    /**
     * The eight divider fields work the same way, one ViewSettingsDividerBinding per included
     * divider.
     */
    public final ViewSettingsDividerBinding viewDividerRenameProfile;
    public final ViewSettingsDividerBinding viewDividerProfileSetting;
    public final ViewSettingsDividerBinding viewDividerAppearanceSettings;
    public final ViewSettingsDividerBinding viewDividerCategorySettings;
    public final ViewSettingsDividerBinding viewDividerNotificationSettings;
    public final ViewSettingsDividerBinding viewDividerLanguageSetting;
    public final ViewSettingsDividerBinding viewDividerChatSettings;
    public final ViewSettingsDividerBinding viewDividerManageAccount;

    /**
     * Starts at -1, every bit set, so hasPendingBindings is true from the moment the object
     * exists; afterwards it is only 0x1 (set by invalidateAll) or 0 (cleared by executeBindings).
     */
    private long mDirtyFlags = -1;

    /**
     * The 0 passed to the base is the number of observed local fields, which matches onFieldChange
     * never reacting; bindingComponent is only forwarded.
     */
    public FragmentSettingsBinding(@Nullable DataBindingComponent bindingComponent, View rootView) {
        super(bindingComponent, rootView, 0);
        root = (LinearLayout) rootView;
        linear = rootView.findViewById(R.id.linear);
        cardSyncEveryday = rootView.findViewById(R.id.card_sync_everyday);
        cardChat = rootView.findViewById(R.id.card_chat);
        cardNetwork = rootView.findViewById(R.id.card_network);
        cardEmoji = rootView.findViewById(R.id.card_emoji);
        donateLinear = rootView.findViewById(R.id.donate_linear);
        cardSound = rootView.findViewById(R.id.card_sound);
        cardPwcode = rootView.findViewById(R.id.card_pwcode);
        cardMover = rootView.findViewById(R.id.card_mover);
        stallon = rootView.findViewById(R.id.stallon);
        darkLinear = rootView.findViewById(R.id.dark_linear);
        saveEdittedMessage = rootView.findViewById(R.id.save_editted_message);
        imgKarDanProfileBackground = rootView.findViewById(R.id.img_kar_dan_profile_background);
        imgKarDanProfile = rootView.findViewById(R.id.img_kar_dan_profile);
        textViewProfileName = rootView.findViewById(R.id.text_view_profile_name);
        tvUser = rootView.findViewById(R.id.tv_user);
        txtSendFile = rootView.findViewById(R.id.txt_send_file);
        tvVisitYourProfile = rootView.findViewById(R.id.tv_visit_your_profile);
        autoPlayGif = rootView.findViewById(R.id.auto_play_gif);
        donateItemTxt = rootView.findViewById(R.id.donate_item_txt);
        darkDescriptionTxt = rootView.findViewById(R.id.dark_description_txt);
        textDeactiveAccount = rootView.findViewById(R.id.text_deactive_account);
        txtVersion = rootView.findViewById(R.id.txt_version);
        txtRequestUpdate = rootView.findViewById(R.id.txt_request_update);
        autoPlayGifSwitch = rootView.findViewById(R.id.auto_play_gif_switch);
        saveToGalleryMedia = rootView.findViewById(R.id.save_to_gallery_media);
        scrollView = rootView.findViewById(R.id.scroll_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        foregroundConnectionSwitch = RowSettingsSwitchBinding.bind(rootView.findViewById(R.id.foreground_connection_switch));
        autoDownloadDataSet = RowSettingsTitleBinding.bind(rootView.findViewById(R.id.auto_download_data_set));
        mobileUsageSettingItem = RowSettingsDetailItemBinding.bind(rootView.findViewById(R.id.mobile_usage_setting_item));
        wifiUsageSettingItem = RowSettingsDetailItemBinding.bind(rootView.findViewById(R.id.wifi_usage_setting_item));
        txtBtnAppearanceSettings = RowSettingsItemBinding.bind(rootView.findViewById(R.id.txt_btn_appearance_settings));
        itemCategoryManagement = RowSettingsItemBinding.bind(rootView.findViewById(R.id.item_category_management));
        notificationSettings = RowSettingsItemBinding.bind(rootView.findViewById(R.id.notification_settings));
        languageSettings = RowSettingsItemBinding.bind(rootView.findViewById(R.id.language_settings));
        itemMemoryManagement = RowSettingsItemBinding.bind(rootView.findViewById(R.id.item_memory_management));
        btnCallSettings = RowSettingsItemBinding.bind(rootView.findViewById(R.id.btn_call_settings));
        settingPrivacyAndSecurity = RowSettingsItemBinding.bind(rootView.findViewById(R.id.setting_privacy_and_security));
        manageAccount = RowSettingsItemBinding.bind(rootView.findViewById(R.id.manage_account));
        businessPortal = RowSettingsItemBinding.bind(rootView.findViewById(R.id.business_portal));
        guideline = RowSettingsItemBinding.bind(rootView.findViewById(R.id.guideline));
        rules = RowSettingsItemBinding.bind(rootView.findViewById(R.id.rules));
        txtPrivacyPolicy = RowSettingsItemBinding.bind(rootView.findViewById(R.id.txt_privacy_policy));
        exitFromAccount = RowSettingsItemBinding.bind(rootView.findViewById(R.id.exit_from_account));
        viewDividerRenameProfile = ViewSettingsDividerBinding.bind(rootView.findViewById(R.id.view_divider_rename_profile));
        viewDividerProfileSetting = ViewSettingsDividerBinding.bind(rootView.findViewById(R.id.view_divider_profile_setting));
        viewDividerAppearanceSettings = ViewSettingsDividerBinding.bind(rootView.findViewById(R.id.view_divider_appearance_settings));
        viewDividerCategorySettings = ViewSettingsDividerBinding.bind(rootView.findViewById(R.id.view_divider_category_settings));
        viewDividerNotificationSettings = ViewSettingsDividerBinding.bind(rootView.findViewById(R.id.view_divider_notification_settings));
        viewDividerLanguageSetting = ViewSettingsDividerBinding.bind(rootView.findViewById(R.id.view_divider_language_setting));
        viewDividerChatSettings = ViewSettingsDividerBinding.bind(rootView.findViewById(R.id.view_divider_chat_settings));
        viewDividerManageAccount = ViewSettingsDividerBinding.bind(rootView.findViewById(R.id.view_divider_manage_account));
        // The rebind that waits for the root to attach finds this binding through the root's tag.
        setRootTag(rootView);
        // Marks the binding dirty and schedules its first rebind, which here only clears the flag
        // again; until then hasPendingBindings stays true.
        invalidateAll();
    }

    /** Inflates the screen's layout into parent (attached when attachToParent) and binds its views. */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflated with attachToRoot false, so the call returns the layout's own root
        // rather than parent; with a non-null parent its layout_ attributes still become layout
        // params for that parent, while with a null parent they are dropped.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // Attaching is done by hand only when attachToParent is set and a parent exists; with a
        // null parent the flag is silently ignored.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // No DataBindingComponent is passed, which suffices since executeBindings calls no binding
        // adapter.
        return new FragmentSettingsBinding(null, root);
    }

    /**
     * Sets the flag before requestRebind so the rebind it schedules finds work pending; the lock
     * is released first, so the base class's scheduling never runs while this object's lock is
     * held.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** The layout declares no variable. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, so a caller that sets variables generically by id learns the value
        // was not taken and it is dropped.
        return false;
    }

    /** No observable field is bound, so no change concerns this binding. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** No expressions: a pending rebind only clears the flag. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Written under the same lock that invalidateAll and hasPendingBindings use, so each
            // thread sees the latest value; after this hasPendingBindings is false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
