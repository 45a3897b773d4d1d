package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.ArrayList;

/**
 * The chat screen's one listener for the results of the screens it opens, told apart by key:
 * <ul>
 * <li>forward (AppConfig.forwardResultKey): the picker took the selected messages, so the
 * selection ends;</li>
 * <li>attach (AppConfig.attachResultKey): each picked file ("paths") is sent as a file message,
 * through the screen's own FilesPickedEvent handler;</li>
 * <li>back (AppConfig.backResultKey): a child went back, and the screen steps back with it;</li>
 * <li>the screen's own keys (its instanceId, ComposeFragment.requestKey): a text a child hands
 * back ("result") joins what is typed, for the user to send.</li>
 * </ul>
 * (Inferred from the keys' names in AppConfig and the screen's methods that do each step.)
 */
public final class ResultListener implements FragmentResultListener {
    public final ComposeFragment fragment;

    public ResultListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(@NonNull String key, @NonNull Bundle result) {
        if (fragment.getView() == null) return;
        if (AppConfig.forwardResultKey.equals(key)) {
            fragment.clearSelection();
        } else if (AppConfig.attachResultKey.equals(key)) {
            ArrayList<String> paths = result.getStringArrayList("paths");
            if (paths != null) {
                fragment.onEventMainThread(new FilesPickedEvent(paths));
            }
        } else if (AppConfig.backResultKey.equals(key)) {
            fragment.handleBackPress();
        } else if (key.equals(fragment.instanceId) || key.equals(ComposeFragment.requestKey)) {
            String text = result.getString("result");
            if (!TextUtils.isEmpty(text)) {
                fragment.binding.messageInput.append(text);
            }
        }
    }
}
