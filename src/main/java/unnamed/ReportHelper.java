package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;
import com.pelbenix.nasimrezvan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Abuse reports from the chat screen: a channel, a service, or one message (with the link of the
 * chat it is in) goes to the server's abuse-report endpoint under the account's token; a toast
 * tells the user whether it arrived.
 */
public final class ReportHelper {
    private ReportHelper() {
    }

    /** entityType is "channel", "service" or "message"; details (may be empty) says where it was seen. */
    public static void report(int account, Activity activity, String entityType, String entityData, String details) {
        Map<String, String> params = new HashMap<>();
        params.put("entity_type", entityType);
        params.put("entity_data", entityData);
        if (!TextUtils.isEmpty(details)) params.put("details", details);
        new HttpRequester(account).post(ApiHosts.baseUrl + "/abuseReports.json", params,
                new HttpRequester.RequestCallback() {
                    @Override
                    public void onFailure(HttpResponse response) {
                        if (AndroidUtilities.isActivityAlive(activity, null)) AndroidUtilities.showToast(R.string.report_failed);
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        if (AndroidUtilities.isActivityAlive(activity, null)) AndroidUtilities.showToast(R.string.report_sent);
                    }
                });
    }
}
