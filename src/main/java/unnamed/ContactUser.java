/*
 * Carries one user's profile for the messenger screens. Gson fills the @Expose fields from JSON
 * under the keys in their @SerializedName, and the four constructors build it from local data. The
 * name getters combine three values: the contact name the account saved, the user's own nickname
 * and the username. They can also append a label taken from messenger. getAvatarPath, getAvatarUrl
 * and getNicknameFor do not read this object's own values; they ask ContactController for the
 * given account, using userId as the key.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.Avatars;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.app.SmsApp;

import java.io.Serializable;

public final class ContactUser implements Serializable {

    @Expose
    @SerializedName("ipAddress")
    public IpAddressItem ipAddress;

    @Expose
    @SerializedName("admin")
    private boolean admin;

    @Expose
    @SerializedName("expire")
    private long expire;

    @Expose
    @SerializedName("last_activity")
    private long lastActivity;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    /**
     * When reading, Gson accepts "user_id", "id" or "_id" for this field; when writing, it uses
     * only "user_id".
     */
    @Expose
    @SerializedName(alternate = {"id", "_id"}, value = "user_id")
    private int userId;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("contact_nickname")
    private String contactNickname;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("avatars")
    private Avatars avatars;

    @Expose
    @SerializedName("isDeleted")
    private boolean isDeleted;

    /**
     * Starts as "", so an instance made by a constructor has an empty status rather than null. The
     * same holds for one Gson builds through the no-argument constructor from JSON without a
     * "status" key.
     */
    @Expose
    @SerializedName("status")
    private String status = "";

    @Expose
    @SerializedName("distance")
    private double distance;

    /**
     * Marked transient, so Java serialization skips it and Gson ignores it by default; a copy read
     * back by Java serialization starts with false.
     */
    public transient boolean isLoaded;

    public ContactStatus messenger;

    /**
     * Builds a fresh Avatars from the given path and URL. contactNickname, mobile and username
     * stay null.
     */
    public ContactUser(final int userId, final String nickname, final String avatarPath, final String avatarUrl, final String uuid, final boolean isDeleted) {
        this.messenger = ContactStatus.GAP;
        this.userId = userId;
        this.nickname = nickname;
        Avatars avatars = new Avatars();
        avatars.setUrl(avatarUrl);
        avatars.setPath(avatarPath);
        this.avatars = avatars;
        this.uuid = uuid;
        this.isDeleted = isDeleted;
    }

    public final void setExpire(final long expire) {
        this.expire = expire;
    }

    /**
     * Creates the holder on first use, so this setter works on instances from constructors that
     * set no avatar, or from JSON without "avatars".
     */
    public final void setAvatarUrl(final String avatarUrl) {
        Avatars avatars = this.avatars;
        if (avatars == null) {
            avatars = new Avatars();
            this.avatars = avatars;
        }
        avatars.setUrl(avatarUrl);
    }

    public final void setDeleted(final boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public final void setLastActivity(final long lastActivity) {
        this.lastActivity = lastActivity;
    }

    public final void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public final void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }

    public final void setAvatarPath(final String avatarPath) {
        Avatars avatars = this.avatars;
        if (avatars == null) {
            avatars = new Avatars();
            this.avatars = avatars;
        }
        avatars.setPath(avatarPath);
    }

    public final void setUsername(final String username) {
        this.username = username;
    }

    public final void setUserId(final int userId) {
        this.userId = userId;
    }

    public final void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    /**
     * Never returns null. A missing holder is replaced by an empty Avatars that stays on this
     * instance, so later calls and the avatar setters see the same object.
     */
    public final Avatars getAvatars() {
        Avatars avatars;
        if ((avatars = this.avatars) == null) {
            avatars = new Avatars();
            this.avatars = avatars;
        }
        return avatars;
    }

    public final String getContactNickname() {
        return this.contactNickname;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Adds getNetworkSuffix to the saved contact name, without falling back to nickname; for
     * example, "Ann" with a messenger whose name resource reads "X" gives "Ann (X)".
     */
    public final String getContactNameWithNetwork() {
        return this.contactNickname + this.getNetworkSuffix();
    }

    public final String getNicknameWithNetwork() {
        return this.nickname + this.getNetworkSuffix();
    }

    public final long getExpire() {
        return this.expire;
    }

    /**
     * Returns the path stored for userId in the given account's ContactController, not this
     * object's own path. This object's avatars only has to be non-null. The result is null when
     * avatars is null, when userId is negative, or when the store has no contact for that id. For
     * example, userId 42 with no stored entry yields null even if this instance has a path.
     */
    public final String getAvatarPath(final int n) {
        if (this.avatars != null) {
            final ContactController store = ContactController.getInstance(n);
            if (this.userId >= 0) {
                final ContactUser contact = store.getContact(this.userId);
                if (contact != null) {
                    return contact.getAvatars().getPath();
                }
            }
        }
        return null;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public final Boolean isDeleted() {
        return this.isDeleted;
    }

    public final long getLastActivity() {
        return this.lastActivity;
    }

    /**
     * Resolves the string resource id from messenger.getMessengerName() through the application
     * instance, giving " (Name)". GAP and NONE give "", so names stay bare.
     */
    public final String getNetworkSuffix() {
        if (this.messenger != ContactStatus.GAP && this.messenger != ContactStatus.NONE) {
            return " (" + SmsApp.instance.getString(this.messenger.getMessengerName()) + ")";
        }
        return "";
    }

    /**
     * Delegates to the given account's ContactController with userId; none of this object's name
     * fields are read.
     */
    public final String getNicknameFor(final int n) {
        return ContactController.getInstance(n).getDisplayName(this.userId);
    }

    public final String getNickname() {
        return this.nickname;
    }

    /**
     * The name to show: the one this account saved for the contact, else the user's nickname, else
     * the username ("" when it has none of them).
     */
    public final String getDisplayName() {
        if (!TextUtils.isEmpty(this.contactNickname)) {
            return this.contactNickname;
        }
        if (!TextUtils.isEmpty(this.nickname)) {
            return this.nickname;
        }
        return this.getUsername();
    }

    /**
     * For the account's own user, an empty mobile (null or "") is replaced by the account's phone
     * number. For anyone else, mobile is returned as stored, possibly null. For example, with
     * account user id 7: userId 7 and mobile null gives the account's number, while userId 8 and
     * mobile null gives null.
     */
    public final String getPhoneNumber(final int n) {
        final int userId = this.userId;
        final int n2 = AccountManager2.getInstance(n).getUserId();
        final String mobile = this.mobile;
        if (userId == n2) {
            if (TextUtils.isEmpty(mobile)) {
                return AccountManager2.getInstance(n).getPhoneNumber();
            }
            final String mobile2 = this.mobile;
            return mobile2;
        }
        return mobile;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Uses the same lookup and null cases as getAvatarPath, returning the stored contact's URL
     * instead of its path.
     */
    public final String getAvatarUrl(final int n) {
        if (this.avatars != null) {
            final ContactController store = ContactController.getInstance(n);
            if (this.userId >= 0) {
                final ContactUser contact = store.getContact(this.userId);
                if (contact != null) {
                    return contact.getAvatars().getUrl();
                }
            }
        }
        return null;
    }

    /**
     * Returns "" whenever AndroidUtilities.isEmpty reports the stored username as empty.
     */
    public final String getUsername() {
        String username;
        if (AndroidUtilities.isEmpty(this.username)) {
            username = "";
        } else {
            username = this.username;
        }
        return username;
    }

    public final int getUserId() {
        return this.userId;
    }

    /**
     * Asks again for this user's record on the account, so a chat opened with a stored user shows
     * its current name, avatar and last activity; the answer updates the store (ContactController)
     * like any UserInfoRequest, whether or not the user was stored before.
     */
    public final void refresh(final int account) {
        SmsApp.postEvent(account, new UserInfoRequest(userId));
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final boolean isAdmin() {
        return this.admin;
    }

    public final void setAvatars(final Avatars avatars) {
        this.avatars = avatars;
    }

    public final void setContactNickname(final String contactNickname) {
        this.contactNickname = contactNickname;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Leaves avatars null; getAvatars and the avatar setters create it when first needed.
     */
    public ContactUser(final String nickname, final String contactNickname, final String mobile, final String username, final int userId, final String uuid, final boolean isDeleted) {
        this.messenger = ContactStatus.GAP;
        this.userId = userId;
        this.nickname = nickname;
        this.mobile = mobile;
        this.username = username;
        this.contactNickname = contactNickname;
        this.uuid = uuid;
        this.isDeleted = isDeleted;
    }

    /**
     * Only sets messenger. Gson uses this constructor when it builds an instance, so status starts
     * as "" and messenger as GAP before the JSON values are applied.
     */
    public ContactUser() {
        this.messenger = ContactStatus.GAP;
    }

    /**
     * Copies nickname into contactNickname too, so getDisplayName returns it first.
     */
    public ContactUser(final int userId, final String nickname, final String username, final String uuid, final boolean isDeleted) {
        this.messenger = ContactStatus.GAP;
        this.userId = userId;
        this.nickname = nickname;
        this.contactNickname = nickname;
        this.username = username;
        this.uuid = uuid;
        this.isDeleted = isDeleted;
    }
}
