package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.pelbenix.messenger.mvvm.screens.contacts.ContactViewModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

/**
 * Contacts. With "NAME" and "PHONE" arguments (the chat screen opening a shared contact) it is
 * that contact's card; without them (the main screen's contact list) it is the account's contacts
 * (ContactScreen, on ContactViewModel).
 */
public class ContactFragment extends BaseFragment {
    /** Tag and back stack name of the screen. */
    public static final String TAG = "contact_fragment";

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
        if (args == null || !args.containsKey("NAME")) {
            return ContactScreen.create(this, new ViewModelProvider(this).get(ContactViewModel.class));
        }
        View root = inflater.inflate(R.layout.screen_profile, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.ms_contact_title);
        ProfileFragment.setRow(root, R.id.profile_name, args.getString("NAME"), "defaultTitle");
        ProfileFragment.setRow(root, R.id.profile_phone, args.getString("PHONE"), "defaultSubTitle");
        ProfileFragment.setRow(root, R.id.profile_username, null, "defaultSubTitle");
        ProfileFragment.setRow(root, R.id.profile_status, null, "defaultSubTitle");
        ProfileFragment.setRow(root, R.id.profile_bio, null, "defaultTitle");
        return root;
    }
}
