package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.util.ArrayList;

/**
 * The chat screen's listener for the results of the screens it opens, by key: forward (the picker
 * took the selection, which ends), attach (each picked file in "paths" is sent as a file message),
 * back (a child went back, and the screen steps back with it), and the screen's own keys (a
 * "result" text joins what is typed).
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
