package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

/**
 * Waits for a verification that runs in another activity; MainActivity hands its successful
 * result (request code 6) to onVerified, which closes this screen.
 */
public class VerificationFragment extends BaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_message, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.ms_verification_title);
        TextView message = root.findViewById(R.id.screen_message);
        message.setTextColor(Theme.getColor("defaultTitle"));
        message.setText(R.string.ms_verification_waiting);
        return root;
    }

    /** The verification succeeded: nothing is left to wait for. */
    public final void onVerified() {
        goBack();
    }
}
