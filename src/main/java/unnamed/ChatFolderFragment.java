package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The account's chat folders, each with its number of chats, the one the chat list shows checked.
 * Choosing one selects it and tells the chat lists (FolderUpdateEvent), then the screen closes. A
 * new folder gets its name here and its chats in AddCategoryFragment, under a new id (the time).
 * Its tag is its class name, which MainActivity looks for to close it before a folder link selects
 * another folder.
 */
public class ChatFolderFragment extends BaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_folders, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        MainActivity activity = (MainActivity) requireActivity();

        FolderManager manager = FolderManager.getInstance(currentAccount);
        ArrayList<FolderItem> folders = new ArrayList<>();
        for (Map.Entry<Long, String> folder : manager.getFolders().entrySet()) {
            int chats = manager.getChats(folder.getKey()).size();
            folders.add(new FolderItem(folder.getKey(), folder.getValue(),
                    getResources().getQuantityString(R.plurals.chat_folder_chats, chats, chats),
                    folder.getKey() == manager.getSelectedFolderId()));
        }
        RecyclerView list = root.findViewById(R.id.folder_list);
        TextView empty = root.findViewById(R.id.screen_empty);
        empty.setTextColor(Theme.getColor("defaultSubTitle"));
        empty.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FolderListAdapter(activity, folders, position -> {
            manager.selectFolder(folders.get(position).id);
            SmsApp.eventBus().post(new FolderUpdateEvent(null));
            goBack();
        }));

        EditText name = root.findViewById(R.id.folder_name);
        root.findViewById(R.id.new_folder).setOnClickListener(view -> {
            String caption = name.getText().toString().trim();
            if (TextUtils.isEmpty(caption)) {
                name.requestFocus();
                return;
            }
            Bundle arguments = new Bundle();
            arguments.putString("CategoryCaption", caption);
            arguments.putLong("categoryId", System.currentTimeMillis());
            AddCategoryFragment chats = new AddCategoryFragment();
            chats.setArguments(arguments);
            activity.replaceFragment(android.R.id.content, chats, AddCategoryFragment.class.getSimpleName());
        });
        return root;
    }
}
