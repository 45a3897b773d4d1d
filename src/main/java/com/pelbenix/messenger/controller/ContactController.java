package com.pelbenix.messenger.controller;

import android.text.TextUtils;
import android.util.Log;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.UserActivity;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactListRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.UserDetailsRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response.Contact;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response.UserDetailsResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response.UserDetailsResponseModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import unnamed.ApiHosts;
import unnamed.ContactModel;
import unnamed.ContactNameEvent;
import unnamed.ContactUser;
import unnamed.HttpResponse;
import unnamed.OnlineStatusEvent;
import unnamed.PeerProfile;
import unnamed.UserInfoRequest;

/**
 * The users one account knows, keyed by user id: the peers of its chats, the senders of messages
 * and the account's own user. Chat screens, cells and chat lists read names, avatars and last-seen
 * times from here; updateUser fills it from what the server sent along with a chat, fetchUser from
 * the server's details of a user. The store lives in memory, one per account, and starts empty at
 * each start of the app.
 */
public final class ContactController {
    private static final ContactController[] instances = new ContactController[AccountManager2.MAX_ACCOUNTS];
    /** The server's replies carry more than their models read. */
    private static final Json DETAILS_JSON = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    /** The answer of fetchUser: the user, or null when the account doesn't know the user. */
    public interface UserCallback {
        void onUserLoaded(ContactUser user);
    }

    /** The answer of loadLastSeen: the user's last activity, 0 when it is unknown or hidden. */
    public interface LastSeenCallback {
        void onLastSeen(int userId, long lastSeen);
    }

    private final int account;
    // Read on the main thread by the cells while the chat and user queues write.
    private final Map<Integer, ContactUser> users = new ConcurrentHashMap<>();
    // The chat screen's profiles of one-to-one peers, made from the users above on first open.
    private final Map<Integer, PeerProfile> profiles = new ConcurrentHashMap<>();
    // The users the account saved as contacts on the server, by user id.
    private final Map<Integer, ContactModel> contacts = new ConcurrentHashMap<>();

    private ContactController(int account) {
        this.account = account;
    }

    public static ContactController getInstance(int account) {
        synchronized (instances) {
            ContactController controller = instances[account];
            if (controller == null) {
                controller = new ContactController(account);
                instances[account] = controller;
            }
            return controller;
        }
    }

    /** The account's contacts, by the name it saved for each. */
    public final List<ContactModel> getContacts() {
        List<ContactModel> list = new ArrayList<>(contacts.values());
        list.sort((a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));
        return list;
    }

    /** The contact the account saved for the user, or null. */
    public final ContactModel getContactModel(int userId) {
        return contacts.get(userId);
    }

    /** Loads the account's contacts from the server; done runs on the main thread once they came (or not). */
    public final void loadContacts(Runnable done) {
        ChatApi.contacts(account, new ContactListRequestModel(0, 0, "", "all"), (data, code) -> {
            if (data != null && data.getContacts() != null) {
                putContacts(data.getContacts(), true);
            }
            if (done != null) {
                done.run();
            }
        });
    }

    /**
     * Keeps contacts the server sent: each is stored, and its user shows the name the account saved
     * for it. With all, the list is the whole of the account's contacts and replaces what was kept.
     */
    public final void putContacts(List<Contact> list, boolean all) {
        Set<Integer> listed = new HashSet<>();
        for (Contact contact : list) {
            ContactModel model = contact.toContactModel();
            listed.add(model.getUserId());
            contacts.put(model.getUserId(), model);
            ContactUser user = users.get(model.getUserId());
            if (user == null) {
                user = new ContactUser(model.getUserId(), "", "", model.getUuid(), false);
                users.put(model.getUserId(), user);
                // The contact list names no username: the user's details give it (links name users by it).
                fetchUser(model.getUserId(), null);
            }
            user.setContactNickname(model.getDisplayName().trim());
            user.setMobile(model.getPhoneNumber());
            user.setUuid(model.getUuid());
            SmsApp.postEvent(account, new ContactNameEvent(model.getUserId()));
        }
        if (all) {
            for (Integer userId : new ArrayList<>(contacts.keySet())) {
                if (!listed.contains(userId)) {
                    removeContact(userId);
                }
            }
        }
    }

    /** The user is no contact of the account any more: its own name shows again. */
    public final void removeContact(int userId) {
        contacts.remove(userId);
        ContactUser user = users.get(userId);
        if (user != null) {
            user.setContactNickname(user.getNickname());
            SmsApp.postEvent(account, new ContactNameEvent(userId));
        }
    }

    /** The stored user, or null: callers ignore events of users the account doesn't know. */
    public final ContactUser getUser(int userId) {
        return users.get(userId);
    }

    /** The stored user with this username (case ignored), or null; links name users by it. */
    public final ContactUser getUserByUsername(String username) {
        for (ContactUser user : users.values()) {
            if (username.equalsIgnoreCase(user.getUsername())) {
                return user;
            }
        }
        return null;
    }

    /** Every user the account knows, by the name shown for each: the contact list. */
    public final List<ContactUser> getUsers() {
        List<ContactUser> list = new ArrayList<>(users.values());
        list.sort((a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));
        return list;
    }

    /**
     * The users whose shown name or username contains the text (lower case), by id, in the order
     * of the contact list: what the search screen offers. The account's own user is not offered.
     */
    public final Map<Integer, ContactUser> findUsers(String text) {
        int self = AccountManager2.getInstance(account).getUserId();
        List<Map.Entry<Integer, ContactUser>> found = new ArrayList<>();
        for (Map.Entry<Integer, ContactUser> entry : users.entrySet()) {
            ContactUser user = entry.getValue();
            if (entry.getKey() != self && (containsText(user.getDisplayName(), text) || containsText(user.getUsername(), text))) {
                found.add(entry);
            }
        }
        found.sort((a, b) -> String.valueOf(a.getValue().getDisplayName()).compareToIgnoreCase(String.valueOf(b.getValue().getDisplayName())));
        Map<Integer, ContactUser> result = new LinkedHashMap<>();
        for (Map.Entry<Integer, ContactUser> entry : found) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private static boolean containsText(String value, String text) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(text);
    }

    /** The stored user whose profile a one-to-one chat shows, or null. */
    public final ContactUser getContact(int userId) {
        return users.get(userId);
    }

    /**
     * The account's own user. Never null: callers read its username at once, and an account whose
     * user the store doesn't hold yet has no username, which makes the main screen load it.
     */
    public final ContactUser getCurrentUser() {
        int userId = AccountManager2.getInstance(account).getUserId();
        ContactUser user = users.get(userId);
        return user != null ? user : new ContactUser(userId, "", "", "", false);
    }

    /**
     * The user's own name: the nickname, else the username; "" for an unknown user, so that
     * callers can fall back to a name of their own (a forward's "name", for one).
     */
    public final String getName(int userId) {
        ContactUser user = users.get(userId);
        if (user == null) {
            return "";
        }
        return !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUsername();
    }

    /**
     * The name this account shows for the user: the deleted-contact label for a deleted account,
     * otherwise the user's display name (see ContactUser.getDisplayName); "" for an unknown user.
     */
    public final String getDisplayName(int userId) {
        ContactUser user = users.get(userId);
        if (user == null) {
            return "";
        }
        if (user.isDeleted()) {
            return SmsApp.context.getString(R.string.deleted_contact);
        }
        return user.getDisplayName();
    }

    /** The user's avatar URL, or null when the user or the avatar is unknown (the initials stay). */
    public final String getAvatarUrl(int userId) {
        ContactUser user = users.get(userId);
        return user == null ? null : user.getAvatars().getUrl();
    }

    /** The sender photo of a message cell: the same avatar. */
    public final String getPhotoUrl(int userId) {
        return getAvatarUrl(userId);
    }

    /** Whether the user is online: a known, live user whose status is "now". */
    public final boolean isOnline(int userId) {
        ContactUser user = users.get(userId);
        return user != null && !user.isDeleted() && "now".equals(user.getStatus());
    }

    /**
     * The line under a one-to-one chat's name: "online" while the user's status is "now" (the chat
     * toolbar's rule), otherwise when the user was last seen; "" for an unknown or deleted user.
     */
    public final String getSubtitle(int userId) {
        ContactUser user = users.get(userId);
        if (user == null || user.isDeleted()) {
            return "";
        }
        if ("now".equals(user.getStatus())) {
            return SmsApp.context.getString(R.string.online);
        }
        return AndroidUtilities.formatLastSeen(user.getLastActivity());
    }

    /**
     * Stores what the server sent about a user (a chat's sender, for one). A known user keeps the
     * rest of its record (avatar, the name this account saved, last activity); a changed name is
     * announced so that the cells of that sender show it.
     */
    public final void updateUser(int userId, String username, String name, String uuid, boolean isDeleted) {
        ContactUser user = users.get(userId);
        if (user == null) {
            users.put(userId, new ContactUser(userId, name, username, uuid, isDeleted));
            SmsApp.postEvent(account, new ContactNameEvent(userId));
            return;
        }
        boolean renamed = !TextUtils.equals(user.getNickname(), name)
                || !TextUtils.equals(user.getUsername(), username == null ? "" : username)
                || user.isDeleted() != isDeleted;
        // A contact name that only mirrored the nickname follows it; a name the account saved stays.
        if (TextUtils.equals(user.getContactNickname(), user.getNickname())) {
            user.setContactNickname(name);
        }
        user.setNickname(name);
        user.setUsername(username);
        user.setUuid(uuid);
        user.setDeleted(isDeleted);
        if (renamed) {
            SmsApp.postEvent(account, new ContactNameEvent(userId));
        }
    }

    /**
     * The profile the chat screen shows for a one-to-one chat's peer, made from the stored user
     * on first use. The code names no server endpoint for a profile, so it carries the user's id
     * and no bot type, chat type or wallpaper; while the store does not know the user the profile
     * is an empty one (id 0), so the next open of the chat asks again.
     */
    public final PeerProfile getPeerProfile(int userId) {
        PeerProfile profile = profiles.get(userId);
        if (profile != null) {
            return profile;
        }
        profile = new PeerProfile();
        if (users.containsKey(userId)) {
            profile.id = userId;
            profiles.put(userId, profile);
        }
        return profile;
    }

    /**
     * Asks for the users of the messages on screen that the store does not hold yet: one
     * UserInfoRequest each, for the subscriber that loads users. The account's own user and
     * repeated ids are asked for once at most.
     */
    public final void loadUsers(List<Integer> userIds) {
        int self = AccountManager2.getInstance(account).getUserId();
        Set<Integer> asked = new HashSet<>();
        for (Integer userId : userIds) {
            if (userId != null && userId != self && !users.containsKey(userId) && asked.add(userId)) {
                SmsApp.postEvent(account, new UserInfoRequest(userId));
            }
        }
    }

    /**
     * Asks the server about the user (its details, UserDetailsRequestModel), keeps what it tells,
     * and hands the account's record of the user to the callback (if any) on the main thread: null
     * when the store holds nothing for it, also after a failed call.
     */
    public final void fetchUser(int userId, UserCallback callback) {
        String request = Json.Default.encodeToString(UserDetailsRequestModel.Companion.serializer(),
                new UserDetailsRequestModel(Collections.singletonList(userId)));
        new HttpRequester(account).post(ApiHosts.baseUrl + "/user/details.json", request,
                AccountManager2.getInstance(account).getToken(), new HttpRequester.RequestCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        try {
                            UserDetailsResponseModel details = DETAILS_JSON.decodeFromString(
                                    UserDetailsResponseModel.Companion.serializer(), response.body);
                            for (UserDetailsResponseData user : details.getDetails()) {
                                updateUser(user.getUserId(), user.getUsername(), user.getNickname(), user.getUuid(), user.isDeleted());
                            }
                        } catch (RuntimeException e) {
                            Log.d("ContactController", "no user details: " + e);
                        }
                        onFailure(response);
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        ContactUser user = users.get(userId);
                        if (callback != null) {
                            AndroidUtilities.runOnUIThread(() -> callback.onUserLoaded(user));
                        }
                    }
                });
    }

    /**
     * A known user's presence as the server tells it (the keep-alive's answer, a stream's
     * "presence" event): "now" is online; the chat screen showing the user hears of it.
     */
    public final void setActivity(UserActivity activity) {
        ContactUser user = users.get(activity.getUserId());
        if (user == null) {
            return;
        }
        user.setStatus(activity.getStatus());
        user.setLastActivity(activity.getLastActivity());
        SmsApp.postEvent(account, new OnlineStatusEvent(activity.getUserId(), "now".equals(activity.getStatus())));
    }

    /**
     * Hands the user's last activity to the callback on the main thread: the last activity this
     * store holds for the user, 0 (read as "last seen recently") when it holds none.
     */
    public final void loadLastSeen(int userId, LastSeenCallback callback) {
        ContactUser user = users.get(userId);
        long lastSeen = user == null ? 0L : user.getLastActivity();
        AndroidUtilities.runOnUIThread(() -> callback.onLastSeen(userId, lastSeen));
    }
}
