/*
 * Only hands out the call log screen; CallLogFragment asks CallApi for the account's logs once per
 * onCreateView and turns each log into list rows. Each row is added to the adapter's list together
 * with its peer in peers, so a row's position is also its peer's index when it is tapped.
 */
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
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.rtc.CallApi;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.response.CallEventResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.response.CallLogResponse;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;

/** Makes the call log screen that a "calllogs" profile event opens. */
public final class CallLogFactory {
    /**
     * Never instantiated; only the static factory is used.
     */
    private CallLogFactory() {
    }

    public static Fragment newInstance() {
        return new CallLogFragment();
    }

    /**
     * The account's calls as the server logs them, the latest first: with whom, how each ended and
     * how long an answered one lasted. A tap opens the chat with that user.
     */
    public static final class CallLogFragment extends BaseFragment {
        /** The other side of each row's call. */
        public final ArrayList<Participant> peers = new ArrayList<>();

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.screen_list, container, false);
            root.setBackgroundColor(Theme.getColor("windowBackground"));
            TextView title = root.findViewById(R.id.screen_title);
            title.setBackgroundColor(Theme.getColor("primaryColor"));
            title.setTextColor(Theme.getColor("toolbarTitle"));
            title.setText(R.string.ms_calls_title);

            ListView list = root.findViewById(R.id.screen_list);
            TextView empty = root.findViewById(R.id.screen_empty);
            empty.setTextColor(Theme.getColor("defaultSubTitle"));
            empty.setText(R.string.ms_no_calls);
            list.setEmptyView(empty);
            // The view can be created again for the same fragment, so peers is emptied here to
            // stay aligned with the new, empty rows list.
            peers.clear();
            List<String> rows = new ArrayList<>();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows);
            list.setAdapter(adapter);
            // The position indexes peers because rows and peers grow together, one entry each per
            // row.
            list.setOnItemClickListener((parent, view, position, id) ->
                    SmsApp.eventBus().post(new OpenChatArgs(peers.get(position).getUserId(), 0, 0, false)));
            // The account's own user id, used below to leave the account itself out of every
            // call's participants.
            int self = AccountManager2.getInstance(currentAccount).getUserId();
            // With no logs, or once the fragment has lost its context, nothing is added and the
            // empty view stays shown.
            CallApi.logs(currentAccount, (logs, code) -> {
                if (logs == null || getContext() == null) {
                    return;
                }
                for (CallEventResponse<CallLogResponse> log : logs) {
                    // A log without data, or whose data makes no call record, gives no row.
                    CallLogRecord call = log.getData() == null ? null : log.getData().toCallLog();
                    if (call == null) {
                        continue;
                    }
                    // Each participant other than the account gets a row of its own, so a call
                    // between the account and two others gives two rows, both with the same
                    // status.
                    for (Participant participant : call.getParticipants()) {
                        if (participant.getUserId() != self) {
                            peers.add(participant);
                            rows.add(participant.getNickname() + "\n" + status(call));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            });
            return root;
        }

        /**
         * Answered and dropped calls show their length: a duration of 75 seconds is passed to
         * formatDuration as 75000 milliseconds. Rejected and busy calls get their own text; every
         * other status, null included, reads as missed.
         */
        private String status(CallLogRecord call) {
            CallStatus status = call.getStatus();
            if (status == CallStatus.ANSWERED || status == CallStatus.DROPPED) {
                return getString(R.string.call_answered, AndroidUtilities.formatDuration(call.getDuration() * 1000L));
            }
            return getString(status == CallStatus.REJECTED ? R.string.call_rejected
                    : status == CallStatus.BUSY ? R.string.call_busy : R.string.call_missed);
        }
    }
}
