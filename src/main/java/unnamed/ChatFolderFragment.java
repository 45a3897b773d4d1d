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
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The account's chat folders, the one the chat list shows checked. Choosing one selects it and
 * tells the chat lists (FolderUpdateEvent), then the screen closes. Its tag is its class name,
 * which MainActivity looks for to close it before a folder link selects another folder.
 */
public class ChatFolderFragment extends BaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_list, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.ms_folders_title);

        FolderManager manager = FolderManager.getInstance(currentAccount);
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Map.Entry<Long, String> folder : manager.getFolders().entrySet()) {
            ids.add(folder.getKey());
            names.add(folder.getValue());
        }
        ListView list = root.findViewById(R.id.screen_list);
        TextView empty = root.findViewById(R.id.screen_empty);
        empty.setTextColor(Theme.getColor("defaultSubTitle"));
        empty.setText(R.string.ms_no_folders);
        list.setEmptyView(empty);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, names));
        int selected = ids.indexOf(manager.getSelectedFolderId());
        if (selected >= 0) {
            list.setItemChecked(selected, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            manager.selectFolder(ids.get(position));
            SmsApp.eventBus().post(new FolderUpdateEvent(null));
            goBack();
        });
        return root;
    }
}
