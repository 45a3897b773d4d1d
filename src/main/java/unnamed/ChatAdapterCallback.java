package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.messenger.util.RequestManager;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The chat screen's delegate for the message list's cells: a poll vote goes to the server, and a
 * tap on a reply quote while messages are being selected selects (or unselects) that message.
 * The screen makes one, kind 0.
 */
public final class ChatAdapterCallback implements ChatAdapter.Delegate, ComposeFragment.AdapterDelegate {
    public final ComposeFragment fragment;
    public final int kind;

    public ChatAdapterCallback(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * Votes for the option. The form is the one of taking a vote back (/polls/retractVote.json):
     * one field, "data", holding a JSON object; the reply's "data" is the poll after the vote.
     */
    @Override
    public void onVotePollClick(String optionId, RequestManager.ResponseCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("option_id", optionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("data", data.toString());
        new HttpRequester(BaseFragment.currentAccount).send(ApiHosts.baseUrl + "/polls/vote.json", "post", params,
                new HttpRequester.RequestCallback() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        callback.onDataReceived(response);
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        AndroidUtilities.showToast(R.string.error_general_mqtt_error);
                    }
                });
    }

    /** In selection mode a tap on a reply quote is a tap on its message. */
    @Override
    public void onReplyClicked(MessageModel message, RecyclerView.ViewHolder holder) {
        ComposeFragment.onMessageSelect(fragment, false, message, holder);
    }
}
