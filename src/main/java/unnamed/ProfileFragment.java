package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

/**
 * A person's profile: the account's own (mode 1, from the main screen's menu and the contact
 * list's own row) or another user's (mode 2, from a profile link or event; a bare "user_id"
 * argument means this mode too). It shows what the account's user store holds: the name, the
 * username, the phone number, the description and, for another user, when they were last seen.
 * On the own profile, tapping the description (the bio) edits it. The chat header opens it with the
 * chat's "chatRoomId": a group's or channel's is its GroupProfile.
 */
public class ProfileFragment extends StickerFragment {
    public static final int MODE_OWN = 1;
    public static final int MODE_USER = 2;

    /** The account's own profile. */
    public static ProfileFragment newInstance() {
        return newInstance(MODE_OWN, AccountManager2.getInstance(AccountManager2.currentAccount).getUserId());
    }

    public static ProfileFragment newInstance(int mode, int userId) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("user_id", userId);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        long chatId = arguments.getLong("chatRoomId");
        if (chatId != 0 && ChatController.getInstance(currentAccount).getChatroom(chatId).isGroup) {
            return GroupProfile.create(this, chatId);
        }
        View root = inflater.inflate(R.layout.screen_profile, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.ms_profile_title);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int mode = args.getInt("mode", MODE_USER);
        int userId = args.getInt("user_id");
        ContactController users = ContactController.getInstance(currentAccount);
        if (mode == MODE_OWN) {
            showUser(root, users.getCurrentUser(), userId, false);
        } else {
            // The store answers on the main thread; the view may be gone by then.
            users.fetchUser(userId, user -> {
                if (getView() != null) {
                    showUser(getView(), user, userId, true);
                }
            });
        }
        return root;
    }

    /** Fills the card; user is null when the store doesn't know the user (only the name shows). */
    public final void showUser(View root, ContactUser user, int userId, boolean other) {
        ContactController users = ContactController.getInstance(currentAccount);
        String name = other ? users.getDisplayName(userId) : user.getDisplayName();
        setRow(root, R.id.profile_name, name, "defaultTitle");
        setRow(root, R.id.profile_username, user == null || TextUtils.isEmpty(user.getUsername())
                ? null : "@" + user.getUsername(), "defaultSubTitle");
        setRow(root, R.id.profile_phone, user == null ? null : user.getPhoneNumber(currentAccount), "defaultSubTitle");
        setRow(root, R.id.profile_status, other ? users.getSubtitle(userId) : null, "defaultSubTitle");
        setRow(root, R.id.profile_bio, user == null ? null : user.getDescription(), "defaultTitle");
        if (!other) {
            // The own bio row stays, with a hint while empty, and edits the bio.
            TextView bio = root.findViewById(R.id.profile_bio);
            bio.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bio.getText())) {
                bio.setHint(R.string.about_me_hint);
                bio.setHintTextColor(Theme.getColor("defaultSubTitle"));
            }
            bio.setOnClickListener(v -> ProfileEditor.edit(v.getContext(), currentAccount, true, () -> {
                if (getView() != null) {
                    showUser(getView(), ContactController.getInstance(currentAccount).getCurrentUser(), userId, false);
                }
            }));
        }
    }

    /** A row without a value is hidden. */
    public static void setRow(View root, int id, String text, String colorKey) {
        TextView row = root.findViewById(id);
        row.setTextColor(Theme.getColor(colorKey));
        row.setText(text);
        row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
