package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.model.NativeBannerModel;
import com.pelbenix.messenger.util.TrackerRequest;

/**
 * A tap on a native ad banner (its button or the banner itself): the ad's click trackers are
 * pinged and its URL opens in the browser.
 */
public final class CtaClickListener implements View.OnClickListener {
    private final NativeBannerModel model;

    public CtaClickListener(NativeBannerModel model) {
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        String[] trackers = model.getClickTrackers();
        if (trackers != null) {
            for (String tracker : trackers) {
                if (!TextUtils.isEmpty(tracker)) {
                    new TrackerRequest(Trackers.TYPE).send(tracker, "get", null);
                }
            }
        }
        String url = model.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device: the tap only counts.
        }
    }
}
