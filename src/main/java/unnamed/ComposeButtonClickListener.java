package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

/**
 * A click on a button of the chat screen, chosen by kind.
 * <ul>
 * <li>1: the primary action icon picks a picture or video from the gallery (PickMediaEvent); it
 * shows in the gallery preview before it is sent.</li>
 * <li>2: the restricted bar, shown while Data Saver holds the app's data back, opens the system
 * setting that lets the app use data freely.</li>
 * <li>3: the attach button opens the system document picker; what is picked arrives in
 * DocumentsResultCallback, which sends each file.</li>
 * <li>4: the scroll-down button moves the list to the newest message, as a finished load does
 * (scrollToTarget LAST), and then hides itself since the list can no longer scroll down.</li>
 * <li>5: the reply bar's close button drops the reply being written (updateReplyView false).</li>
 * </ul>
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
