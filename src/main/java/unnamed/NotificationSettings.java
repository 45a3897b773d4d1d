/*
 * Holds the user's notification, sound, privacy and parental-control preferences as one plain
 * object shaped for Gson. Every field carries @Expose and @SerializedName, so a Gson built to
 * honour @Expose writes and reads exactly these fields under the listed JSON keys. The constructor
 * points the three ringtone URIs at the system default notification sound, and field initializers
 * supply the other defaults. Because a no-argument constructor exists, Gson runs it and the
 * initializers before copying JSON values in, so a key missing from stored JSON keeps its default.
 * Accessors are plain reads and writes with no checks and no rules across fields.
 */
package unnamed;

import android.net.Uri;
import android.provider.Settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationSettings {

    /**
     * Starts false and has no accessor in this class, so only Gson deserialization can change it.
     */
    @Expose
    @SerializedName("showCategories")
    private boolean showCategories;
    /**
     * The three tagPrivacySec values start at 0 and their setters accept any int without a range
     * check, so the meaning of each number lies with whatever reads them.
     */
    @Expose
    @SerializedName("tagPrivacySecLastseen")
    private int tagPrivacySecLastseen;
    @Expose
    @SerializedName("tagPrivacySecCall")
    private int tagPrivacySecCall;
    @Expose
    @SerializedName("tagPrivacySecGroups")
    private int tagPrivacySecGroups;
    @Expose
    @SerializedName("showChatFullScreen")
    private boolean showChatFullScreen = true;
    //Quick Conversation
    @Expose
    @SerializedName("isChatQuickConversationEnabled")
    private boolean chatQuickConversationEnabled = false;
    //pin enabled by user
    @Expose
    @SerializedName("isPinEnabledByUser")
    private boolean pinEnabledByUser = true;

    /**
     * Vibration ids, LED colours, ringtone URIs and titles each come as separate chat, group and
     * service fields, and setting one channel never touches the other two.
     */
    @Expose
    @SerializedName("chatNotifiVibreId")
    private int chatNotifiVibreId = 1;
    @Expose
    @SerializedName("groupNotifiVibreId")
    private int groupNotifiVibreId = 1;
    @Expose
    @SerializedName("serviceNotifiVibreId")
    private int serviceNotifiVibreId = 1;
    /**
     * All three LED colours start from the same int literal, and setters store any int unchanged.
     */
    @Expose
    @SerializedName("chatLedColor")
    private int chatLedColor = 0xFFE200FF;
    @Expose
    @SerializedName("groupLedColor")
    private int groupLedColor = 0xFFE200FF;
    @Expose
    @SerializedName("serviceLedColor")
    private int serviceLedColor = 0xFFE200FF;

    /**
     * These have no initializer because the constructor fills them. Their setters store whatever
     * string they get, null included.
     */
    @Expose
    @SerializedName("chatRingtoneUri")
    private String chatRingtoneUri;
    @Expose
    @SerializedName("groupRingtoneUri")
    private String groupRingtoneUri;
    @Expose
    @SerializedName("serviceRingtoneUri")
    private String serviceRingtoneUri;

    /**
     * The JSON keys differ from the field names. Gson matches only the key string, so renaming the
     * Java field is harmless, but changing the key would leave values stored under the old key
     * unread and the field at its default.
     */
    @Expose
    @SerializedName("chatringtonetittle")
    private String chatRingtoneTitle = "";
    @Expose
    @SerializedName("groupringtonetittle")
    private String groupRingtoneTitle = "";
    @Expose
    @SerializedName("serviceringtonetittle")
    private String serviceRingtoneTitle = "";

    /**
     * Every enable, preview and priority flag from here through serviceNotifiPriority defaults to
     * true. This class never combines notifiEnabled with the per-channel flags: each getter
     * returns its own field alone.
     */
    @Expose
    @SerializedName("notifiEnabled")
    private boolean notifiEnabled = true;
    @Expose
    @SerializedName("chatNotifiEnabled")
    private boolean chatNotifiEnabled = true;
    @Expose
    @SerializedName("groupNotifiEnabled")
    private boolean groupNotifiEnabled = true;
    @Expose
    @SerializedName("chatNotifiPreview")
    private boolean chatNotifiPreview = true;
    @Expose
    @SerializedName("chatNotifiPriority")
    private boolean chatNotifiPriority = true;
    @Expose
    @SerializedName("groupNotifiPreview")
    private boolean groupNotifiPreview = true;
    @Expose
    @SerializedName("groupNotifiPriority")
    private boolean groupNotifiPriority = true;
    /**
     * The service flag uses "Enable" rather than "Enabled" in its field, key and accessors, unlike
     * the chat and group flags.
     */
    @Expose
    @SerializedName("serviceNotifiEnable")
    private boolean serviceNotifiEnable = true;
    @Expose
    @SerializedName("serviceNotifiPreview")
    private boolean serviceNotifiPreview = true;
    @Expose
    @SerializedName("serviceNotifiPriority")
    private boolean serviceNotifiPriority = true;

    @Expose
    @SerializedName("inAppNotifiEnable")
    private boolean inAppNotifiEnable = true;
    @Expose
    @SerializedName("inAppNotifiSound")
    private boolean inAppNotifiSound = true;
    @Expose
    @SerializedName("inAppNotifiVibre")
    private boolean inAppNotifiVibre = true;

    /**
     * Both badge flags default to true and are written independently.
     */
    @Expose
    @SerializedName("badgMessageEnable")
    private boolean badgMessageEnable = true;
    @Expose
    @SerializedName("badgServiceEnable")
    private boolean badgServiceEnable = true;

    /**
     * The field is inAppSendSound but the key is inAppsendSound, so JSON must use the key's
     * spelling for the value to be read.
     */
    @Expose
    @SerializedName("inAppsendSound")
    private boolean inAppSendSound = true;
    @Expose
    @SerializedName("inAppReceiveSound")
    private boolean inAppReceiveSound = true;

    /**
     * Defaults to false. It has a setter but no getter in this class.
     */
    @Expose
    @SerializedName("nearByPrivacyState")
    private boolean nearByPrivacyState = false;

    @Expose
    @SerializedName("syncContact")
    private boolean syncContact = true;
    /**
     * Has a getter but no setter here, so after construction it changes only when Gson reads a
     * kidsControlEnable value.
     */
    @Expose
    @SerializedName("kidsControlEnable")
    private boolean kidsControlEnable = false;
    /**
     * A free-form string defaulting to "PIN". setKidsControlType stores any value without checking
     * it against a set of types.
     */
    @Expose
    @SerializedName("kidsControlType")
    private String kidsControlType = "PIN";
    /**
     * Starts as "-1" and is replaced verbatim by setKidsControlPasscode. This class has no getter
     * for it.
     */
    @Expose
    @SerializedName("kidsControlPasscode")
    private String kidsControlPasscode = "-1";

    /**
     * Private with no accessor, so only Gson reads or writes it.
     */
    @Expose
    @SerializedName("autoSaveToGallery")
    private boolean autoSaveToGallery = false;

    /**
     * Defaults to false and has only a getter, so it changes only through deserialization.
     */
    @Expose
    @SerializedName("connectToOtherMessengers")
    private boolean connectToOtherMessengers = false;

    /**
     * Reads the platform constant once and stores its string form in all three ringtone fields, so
     * a new instance points every channel at the default notification sound. The titles still
     * start as "", so a title does not describe the default URI until a setter sets it.
     */
    public NotificationSettings() {
        Uri uri = Settings.System.DEFAULT_NOTIFICATION_URI;
        this.chatRingtoneUri = uri.toString();
        this.groupRingtoneUri = uri.toString();
        this.serviceRingtoneUri = uri.toString();
    }

    public final boolean getInAppNotifiVibre() {
        return this.inAppNotifiVibre;
    }

    public final boolean getInAppReceiveSound() {
        return this.inAppReceiveSound;
    }

    public final boolean getInAppSendSound() {
        return this.inAppSendSound;
    }

    public final boolean getKidsControlEnable() {
        return this.kidsControlEnable;
    }

    public final boolean getNotifiEnabled() {
        return this.notifiEnabled;
    }

    public final boolean getPinEnabledByUser() {
        return this.pinEnabledByUser;
    }

    public final boolean getServiceNotifiEnable() {
        return this.serviceNotifiEnable;
    }

    public final boolean getServiceNotifiPreview() {
        return this.serviceNotifiPreview;
    }

    public final boolean getServiceNotifiPriority() {
        return this.serviceNotifiPriority;
    }

    public final boolean getShowChatFullScreen() {
        return this.showChatFullScreen;
    }

    public final boolean getSyncContact() {
        return this.syncContact;
    }

    /**
     * Setters only assign their field and nothing here serializes the object, so a change exists
     * only in this instance until the caller serializes it again.
     */
    public final void setBadgMessageEnable(boolean z) {
        this.badgMessageEnable = z;
    }

    public final void setBadgServiceEnable(boolean z) {
        this.badgServiceEnable = z;
    }

    /**
     * Any int is stored as given, including values that are not meant as colours.
     */
    public final void setChatLedColor(int i) {
        this.chatLedColor = i;
    }

    public final void setChatNotifiEnabled(boolean z) {
        this.chatNotifiEnabled = z;
    }

    public final void setChatNotifiPreview(boolean z) {
        this.chatNotifiPreview = z;
    }

    public final void setChatNotifiPriority(boolean z) {
        this.chatNotifiPriority = z;
    }

    public final void setChatNotifiVibreId(int i) {
        this.chatNotifiVibreId = i;
    }

    /**
     * Changes only the URI. The matching title stays as it was until setChatRingtoneTitle is also
     * called, and the same holds for the group and service pairs.
     */
    public final void setChatRingtoneUri(String str) {
        this.chatRingtoneUri = str;
    }

    public final void setChatRingtoneTitle(String str) {
        this.chatRingtoneTitle = str;
    }

    public final void setGroupLedColor(int i) {
        this.groupLedColor = i;
    }

    public final void setGroupNotifiEnabled(boolean z) {
        this.groupNotifiEnabled = z;
    }

    public final void setGroupNotifiPreview(boolean z) {
        this.groupNotifiPreview = z;
    }

    public final void setGroupNotifiPriority(boolean z) {
        this.groupNotifiPriority = z;
    }

    public final void setGroupNotifiVibreId(int i) {
        this.groupNotifiVibreId = i;
    }

    public final void setGroupRingtoneUri(String str) {
        this.groupRingtoneUri = str;
    }

    public final int getChatLedColor() {
        return this.chatLedColor;
    }

    public final void setGroupRingtoneTitle(String str) {
        this.groupRingtoneTitle = str;
    }

    public final int getChatNotifiVibreId() {
        return this.chatNotifiVibreId;
    }

    public final void setInAppNotifiEnable(boolean z) {
        this.inAppNotifiEnable = z;
    }

    public final String getChatRingtoneUri() {
        return this.chatRingtoneUri;
    }

    public final void setInAppNotifiSound(boolean z) {
        this.inAppNotifiSound = z;
    }

    public final String getChatRingtoneTitle() {
        return this.chatRingtoneTitle;
    }

    public final void setInAppNotifiVibre(boolean z) {
        this.inAppNotifiVibre = z;
    }

    public final int getGroupLedColor() {
        return this.groupLedColor;
    }

    public final void setInAppReceiveSound(boolean z) {
        this.inAppReceiveSound = z;
    }

    public final int getGroupNotifiVibreId() {
        return this.groupNotifiVibreId;
    }

    public final void setInAppSendSound(boolean z) {
        this.inAppSendSound = z;
    }

    public final String getGroupRingtoneUri() {
        return this.groupRingtoneUri;
    }

    public final void setKidsControlPasscode(String str) {
        this.kidsControlPasscode = str;
    }

    public final String getGroupRingtoneTitle() {
        return this.groupRingtoneTitle;
    }

    public final void setKidsControlType(String str) {
        this.kidsControlType = str;
    }

    public final int getServiceLedColor() {
        return this.serviceLedColor;
    }

    public final void setNearByPrivacyState(boolean z) {
        this.nearByPrivacyState = z;
    }

    public final int getServiceNotifiVibreId() {
        return this.serviceNotifiVibreId;
    }

    /**
     * Writing this flag leaves chatNotifiEnabled, groupNotifiEnabled and serviceNotifiEnable as
     * they were.
     */
    public final void setNotifiEnabled(boolean z) {
        this.notifiEnabled = z;
    }

    public final String getServiceRingtoneUri() {
        return this.serviceRingtoneUri;
    }

    public final void setServiceLedColor(int i) {
        this.serviceLedColor = i;
    }

    public final String getServiceRingtoneTitle() {
        return this.serviceRingtoneTitle;
    }

    public final void setServiceNotifiEnable(boolean z) {
        this.serviceNotifiEnable = z;
    }

    /**
     * Returns 0 until a setter or deserialized JSON supplies another value.
     */
    public final int getTagPrivacySecCall() {
        return this.tagPrivacySecCall;
    }

    public final void setServiceNotifiPreview(boolean z) {
        this.serviceNotifiPreview = z;
    }

    public final int getTagPrivacySecGroups() {
        return this.tagPrivacySecGroups;
    }

    public final void setServiceNotifiPriority(boolean z) {
        this.serviceNotifiPriority = z;
    }

    public final int getTagPrivacySecLastseen() {
        return this.tagPrivacySecLastseen;
    }

    public final void setServiceNotifiVibreId(int i) {
        this.serviceNotifiVibreId = i;
    }

    public final boolean getBadgMessageEnable() {
        return this.badgMessageEnable;
    }

    public final void setServiceRingtoneUri(String str) {
        this.serviceRingtoneUri = str;
    }

    public final boolean getBadgServiceEnable() {
        return this.badgServiceEnable;
    }

    public final void setServiceRingtoneTitle(String str) {
        this.serviceRingtoneTitle = str;
    }

    public final boolean getChatNotifiEnabled() {
        return this.chatNotifiEnabled;
    }

    public final void setShowChatFullScreen(boolean z) {
        this.showChatFullScreen = z;
    }

    public final boolean getChatNotifiPreview() {
        return this.chatNotifiPreview;
    }

    public final void setTagPrivacySecCall(int i) {
        this.tagPrivacySecCall = i;
    }

    public final boolean getChatNotifiPriority() {
        return this.chatNotifiPriority;
    }

    public final void setTagPrivacySecGroups(int i) {
        this.tagPrivacySecGroups = i;
    }

    /**
     * There is no matching setter, so this reflects the initializer's false or whatever value Gson
     * read.
     */
    public final boolean getConnectToOtherMessengers() {
        return this.connectToOtherMessengers;
    }

    public final void setTagPrivacySecLastseen(int i) {
        this.tagPrivacySecLastseen = i;
    }

    public final boolean getGroupNotifiEnabled() {
        return this.groupNotifiEnabled;
    }

    public final boolean getGroupNotifiPreview() {
        return this.groupNotifiPreview;
    }

    public final boolean getGroupNotifiPriority() {
        return this.groupNotifiPriority;
    }

    public final boolean getInAppNotifiEnable() {
        return this.inAppNotifiEnable;
    }

    public final boolean getInAppNotifiSound() {
        return this.inAppNotifiSound;
    }
}
