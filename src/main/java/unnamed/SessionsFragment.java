/*
 * Lists the account's logged-in sessions and lets the user end any other device's session. load
 * fetches the sessions and refills two parallel lists, one device id and one display label per
 * row, and remembers which row is this device. A click on any other row opens confirmTerminate,
 * and a successful reply removes that row from both lists so the same index still names the same
 * session.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.privacy.request.TerminateDeviceRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.privacy.response.TerminateDeviceResponseData;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's sessions, one per device it is logged in on, as the server lists them. Tapping
 * another device's session ends it after a confirmation (TerminateDeviceRequest), which logs that
 * device out; this device's own session ends by logging out.
 */
public class SessionsFragment extends BaseFragment {
    /**
     * Device ids kept in step with labels: the same index in both lists is the same session.
     */
    private final List<String> devices = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    /**
     * Built on labels itself, so edits to labels show only after notifyDataSetChanged.
     */
    private ArrayAdapter<String> adapter;
    /**
     * The row of this device's session, or -1 when the server marks none; that row ignores clicks.
     */
    private int current = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_list, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.active_sessions);

        ListView list = root.findViewById(R.id.screen_list);
        TextView empty = root.findViewById(R.id.screen_empty);
        empty.setTextColor(Theme.getColor("defaultSubTitle"));
        empty.setText(R.string.no_sessions);
        list.setEmptyView(empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, labels);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // With current at -1 every row, including this device's, can be clicked.
            if (position != current) confirmTerminate(devices.get(position));
        });
        // Runs each time the view is created, so the list is fetched again after the view is
        // rebuilt.
        load();
        return root;
    }

    private void load() {
        SettingsApi.sessions(currentAccount, (data, error) -> {
            // On failure the old rows stay as they were and only the error is shown.
            if (data == null) {
                AndroidUtilities.showToast(error);
                return;
            }
            devices.clear();
            labels.clear();
            // Reset before refilling so that a reply without a current session leaves no stale
            // index. If several sessions are marked current, the last one wins.
            current = -1;
            JSONArray sessions = data.optJSONArray("sessions");
            // A missing "sessions" array leaves both lists empty, so the empty view shows.
            for (int i = 0; sessions != null && i < sessions.length(); i++) {
                JSONObject session = sessions.optJSONObject(i);
                if (session.optBoolean("current")) {
                    current = devices.size();
                }
                devices.add(session.optString("device"));
                labels.add(label(session));
            }
            adapter.notifyDataSetChanged();
        });
    }

    /** "Company Model, Android 14" on the first line, then the app's version and the login's day. */
    private String label(JSONObject session) {
        // Empty parts trim away: no company with model "X" gives "X". If both device and system
        // are empty, the unknown-device text is used instead.
        String device = (field(session, "company") + " " + field(session, "model")).trim();
        String system = (field(session, "operating_system") + " " + field(session, "version")).trim();
        if (!system.isEmpty()) {
            device = device.isEmpty() ? system : device + ", " + system;
        }
        StringBuilder label = new StringBuilder(device.isEmpty() ? getString(R.string.unknown_device) : device);
        if (session.optBoolean("current")) {
            label.append(" (").append(getString(R.string.this_device)).append(')');
        }
        label.append('\n');
        if (!field(session, "app_version").isEmpty()) {
            label.append(field(session, "app_version")).append(" \u00b7 ");
        }
        label.append(getString(R.string.session_since, AndroidUtilities.formatDate(session.optLong("created"))));
        return label.toString();
    }

    private static String field(JSONObject session, String key) {
        // A missing key and a JSON null both give "", so the literal text "null" never reaches a
        // label.
        String value = session.isNull(key) ? "" : session.optString(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    private void confirmTerminate(String device) {
        AlertDialog dialog = new AlertDialog(requireContext(), AlertDialog.TYPE_MESSAGE);
        dialog.title = getString(R.string.active_sessions);
        dialog.message = getString(R.string.terminate_session);
        dialog.positiveButtonText = getString(R.string.terminate);
        dialog.positiveButtonListener = (d, which) -> SettingsApi.terminateSession(currentAccount,
                new TerminateDeviceRequest(device), (data, error) -> {
                    if (data == null) {
                        AndroidUtilities.showToast(error);
                        return;
                    }
                    // The reply names the session that ended; it leaves the list.
                    int ended = devices.indexOf(SettingsApi.JSON.decodeFromString(
                            TerminateDeviceResponseData.Companion.serializer(), data.toString()).getDeviceId());
                    if (ended >= 0) {
                        devices.remove(ended);
                        labels.remove(ended);
                        // Keeps current on this device's row: with current 2, ending row 0 makes
                        // it 1. A row after current leaves it unchanged.
                        if (ended < current) current--;
                        adapter.notifyDataSetChanged();
                    }
                });
        dialog.negativeButtonText = getString(R.string.cancel);
        dialog.show();
    }
}
