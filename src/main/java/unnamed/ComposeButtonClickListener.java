package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

/**
 * A click on a button of the chat screen, by kind: 1 the primary action icon picks a picture or
 * video, previewed before it is sent; 2 the restricted bar opens the Data Saver setting that frees
 * the app's data; 3 the attach button opens the document picker (DocumentsResultCallback sends
 * each file); 4 the scroll-down button moves to the newest message and hides; 5 the reply bar's
 * close drops the reply.
 */
public final class ComposeButtonClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeButtonClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                SmsApp.getEventBus().post(new PickMediaEvent());
                break;
            case 2:
                fragment.startActivity(new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                        Uri.parse("package:" + fragment.mainActivity.getPackageName())));
                break;
            case 3:
                fragment.documentPicker.launch(new String[]{"*/*"});
                break;
            case 4:
                fragment.scrollToTarget(fragment.layoutManager2, ScrollTarget.LAST);
                fragment.updateScrollButton(false);
                break;
            case 5:
                fragment.updateReplyView(false, null);
                break;
        }
    }
}
