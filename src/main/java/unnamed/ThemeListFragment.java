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

/**
 * The themes to choose from: the built-in ones and those the user saved, the current one checked.
 * Choosing another asks MainActivity to apply it (ThemeChangeEvent), which recreates the activity;
 * LAUNCH_CHANGE_THEMES_FRAGMENT makes it rebuild settings, appearance and this list afterwards.
 */
public class ThemeListFragment extends BaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_list, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.ms_themes_title);

        // Reading the current theme loads the list first.
        ThemeInfo current = Theme.getCurrentTheme();
        ArrayList<ThemeInfo> themes = new ArrayList<>(Theme.themes);
        ListView list = root.findViewById(R.id.screen_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<ThemeInfo>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, themes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The rows read in the theme's text colour, on its background.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(Theme.getColor("defaultTitle"));
                return row;
            }
        });
        if (themes.contains(current)) {
            list.setItemChecked(themes.indexOf(current), true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            ThemeInfo chosen = themes.get(position);
            if (chosen == Theme.getCurrentTheme()) {
                return;
            }
            AppPreferences.put(Boolean.TRUE, "LAUNCH_CHANGE_THEMES_FRAGMENT");
            SmsApp.eventBus().post(new ThemeChangeEvent(chosen));
        });
        return root;
    }
}
