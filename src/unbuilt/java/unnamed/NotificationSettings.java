package unnamed;

import android.net.Uri;
import android.provider.Settings;

/**
 * Holds notification, sound, privacy and kids-control settings as plain mutable fields. Defaults
 * come from the field initializers and the constructor. No setter checks or null-checks its
 * argument.
 */
public final class NotificationSettings {

    @kt4
    @tva("showCategories")
    private boolean showCategories;
    /**
     * The three tagPrivacySec ints have no initializer, so they start at 0, and their setters
     * accept any int.
     */
    @kt4
    @tva("tagPrivacySecLastseen")
    private int tagPrivacySecLastseen;
    @kt4
    @tva("tagPrivacySecCall")
    private int tagPrivacySecCall;
    @kt4
    @tva("tagPrivacySecGroups")
    private int tagPrivacySecGroups;
    @kt4
    @tva("showChatFullScreen")
    private boolean showChatFullScreen = true;
    //Quick Conversation
    @kt4
    @tva("isChatQuickConversationEnabled")
    private boolean chatQuickConversationEnabled = false;
    //pin enabled by user
    @kt4
    @tva("isPinEnabledByUser")
    private boolean pinEnabledByUser = true;

    /**
     * Vibration ids start at 1 for chat, group and service alike.
     */
    @kt4
    @tva("chatNotifiVibreId")
    private int chatNotifiVibreId = 1;
    @kt4
    @tva("groupNotifiVibreId")
    private int groupNotifiVibreId = 1;
    @kt4
    @tva("serviceNotifiVibreId")
    private int serviceNotifiVibreId = 1;
    /**
     * As a Java int, 0xFFE200FF is negative (-1966849) because its top bit is set. A check that
     * expects a non-negative color would reject this default.
     */
    @kt4
    @tva("chatLedColor")
    private int chatLedColor = 0xFFE200FF;
    @kt4
    @tva("groupLedColor")
    private int groupLedColor = 0xFFE200FF;
    @kt4
    @tva("serviceLedColor")
    private int serviceLedColor = 0xFFE200FF;

    /**
     * This has no initializer. The constructor fills all three ringtone URIs, and the setters can
     * later replace them with any string, null included.
     */
    @kt4
    @tva("chatRingtoneUri")
    private String chatRingtoneUri;
    @kt4
    @tva("groupRingtoneUri")
    private String groupRingtoneUri;
    @kt4
    @tva("serviceRingtoneUri")
    private String serviceRingtoneUri;

    /**
     * The annotation string is spelled "chatringtonetittle", unlike the field name. The two are
     * independent, so renaming the field leaves that string unchanged.
     */
    @kt4
    @tva("chatringtonetittle")
    private String chatRingtoneTitle = "";
    @kt4
    @tva("groupringtonetittle")
    private String groupRingtoneTitle = "";
    @kt4
    @tva("serviceringtonetittle")
    private String serviceRingtoneTitle = "";

    @kt4
    @tva("notifiEnabled")
    private boolean notifiEnabled = true;
    @kt4
    @tva("chatNotifiEnabled")
    private boolean chatNotifiEnabled = true;
    @kt4
    @tva("groupNotifiEnabled")
    private boolean groupNotifiEnabled = true;
    @kt4
    @tva("chatNotifiPreview")
    private boolean chatNotifiPreview = true;
    @kt4
    @tva("chatNotifiPriority")
    private boolean chatNotifiPriority = true;
    @kt4
    @tva("groupNotifiPreview")
    private boolean groupNotifiPreview = true;
    @kt4
    @tva("groupNotifiPriority")
    private boolean groupNotifiPriority = true;
    @kt4
    @tva("serviceNotifiEnable")
    private boolean serviceNotifiEnable = true;
    @kt4
    @tva("serviceNotifiPreview")
    private boolean serviceNotifiPreview = true;
    @kt4
    @tva("serviceNotifiPriority")
    private boolean serviceNotifiPriority = true;

    @kt4
    @tva("inAppNotifiEnable")
    private boolean inAppNotifiEnable = true;
    @kt4
    @tva("inAppNotifiSound")
    private boolean inAppNotifiSound = true;
    @kt4
    @tva("inAppNotifiVibre")
    private boolean inAppNotifiVibre = true;

    @kt4
    @tva("badgMessageEnable")
    private boolean badgMessageEnable = true;
    @kt4
    @tva("badgServiceEnable")
    private boolean badgServiceEnable = true;

    /**
     * The annotation string "inAppsendSound" differs in case from the field name. Keep it as
     * spelled when renaming.
     */
    @kt4
    @tva("inAppsendSound")
    private boolean inAppSendSound = true;
    @kt4
    @tva("inAppReceiveSound")
    private boolean inAppReceiveSound = true;

    @kt4
    @tva("nearByPrivacyState")
    private boolean nearByPrivacyState = false;

    @kt4
    @tva("syncContact")
    private boolean syncContact = true;
    @kt4
    @tva("kidsControlEnable")
    private boolean kidsControlEnable = false;
    /**
     * Kids control starts disabled with type "PIN" and passcode "-1", both held as text. The
     * passcode is compared as a string, not a number.
     */
    @kt4
    @tva("kidsControlType")
    private String kidsControlType = "PIN";
    @kt4
    @tva("kidsControlPasscode")
    private String kidsControlPasscode = "-1";

    @kt4
    @tva("autoSaveToGallery")
    private boolean autoSaveToGallery = false;

    @kt4
    @tva("connectToOtherMessengers")
    private boolean connectToOtherMessengers = false;

    /**
     * Field initializers run before this body, so only the ringtone URIs get their defaults here.
     */
    public NotificationSettings() {
        // This is a platform constant, so a fresh instance always starts with three equal URI
        // strings.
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

    public final void setBadgMessageEnable(boolean z) {
        this.badgMessageEnable = z;
    }

    public final void setBadgServiceEnable(boolean z) {
        this.badgServiceEnable = z;
    }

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
     * The string is stored as given. Nothing checks that it parses as a URI or that
     * chatRingtoneTitle is updated to match.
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

    /**
     * The passcode is stored as given, with no length, format or null check, and it stays readable
     * on the instance.
     */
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
