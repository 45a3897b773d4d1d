package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts. With "NAME" and "PHONE" arguments (the chat screen opening a shared contact) it is
 * that contact's card; without them (the main screen's contact list) it lists the users the
 * account knows, and a tap opens the private chat with one.
 */
public class ContactFragment extends BaseFragment {
    /** Tag and back stack name of the screen. */
    public static final String TAG = "contact_fragment";

    /** The users listed, in the order shown (list mode). */
    public final ArrayList<ContactUser> contacts = new ArrayList<>();

    /** The card of a contact shared in a message. */
    public static ContactFragment newInstance(String name, String phone) {
        Bundle args = new Bundle();
        args.putString("NAME", name);
        args.putString("PHONE", phone);
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        boolean card = args != null && args.containsKey("NAME");
        View root = inflater.inflate(card ? R.layout.screen_profile : R.layout.screen_list, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        if (card) {
            title.setText(R.string.ms_contact_title);
            ProfileFragment.setRow(root, R.id.profile_name, args.getString("NAME"), "defaultTitle");
            ProfileFragment.setRow(root, R.id.profile_phone, args.getString("PHONE"), "defaultSubTitle");
            ProfileFragment.setRow(root, R.id.profile_username, null, "defaultSubTitle");
            ProfileFragment.setRow(root, R.id.profile_status, null, "defaultSubTitle");
            ProfileFragment.setRow(root, R.id.profile_bio, null, "defaultTitle");
            return root;
        }
        title.setText(R.string.ms_contacts_title);
        int ownId = AccountManager2.getInstance(currentAccount).getUserId();
        contacts.clear();
        List<String> names = new ArrayList<>();
        for (ContactUser user : ContactController.getInstance(currentAccount).getUsers()) {
            if (user.getUserId() != ownId && !user.isDeleted()) {
                contacts.add(user);
                names.add(user.getDisplayName());
            }
        }
        ListView list = root.findViewById(R.id.screen_list);
        TextView empty = root.findViewById(R.id.screen_empty);
        empty.setTextColor(Theme.getColor("defaultSubTitle"));
        empty.setText(R.string.ms_no_contacts);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        // The private chat is found by its peer; MainActivity takes the request from the bus.
        list.setOnItemClickListener((parent, view, position, id) ->
                SmsApp.eventBus().post(new OpenChatArgs(contacts.get(position).getUserId(), 0, 0, false)));
        return root;
    }
}
