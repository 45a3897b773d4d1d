package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.controller.LiveStreamingController;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

/**
 * The live screen's options, shown before the stream starts: whether the stream comes from this
 * phone's camera or from broadcasting software (an external source). Turning the external source
 * on stops the camera and shows the notice; turning it off brings the camera back.
 */
public final class LiveStreamOptionsSheet extends BottomSheetDialogFragment {
    private LiveStreamActivity activity;
    private Runnable onChanged;

    public static LiveStreamOptionsSheet newInstance() {
        return new LiveStreamOptionsSheet();
    }

    /** The screen the options act on, and what to run after an option changed (or null). */
    public void setup(LiveStreamActivity activity, Runnable onChanged) {
        this.activity = activity;
        this.onChanged = onChanged;
    }

    public void show(FragmentManager manager) {
        show(manager, "LiveStreamOptionsSheet");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = AndroidUtilities.dp(16);
        layout.setPadding(padding, padding, padding, padding);

        CustomTextView title = new CustomTextView(inflater.getContext());
        title.setText(R.string.live_options_title);
        title.setTextSize(18);
        title.setTypeface(TypefaceProvider.getTypeface(2));
        layout.addView(title);

        SwitchCompat externalSource = new SwitchCompat(inflater.getContext());
        externalSource.setText(R.string.live_external_source);
        externalSource.setPadding(0, padding, 0, 0);
        externalSource.setChecked(LiveStreamingController.getInstance().isExternalSource);
        externalSource.setOnCheckedChangeListener((button, checked) -> setExternalSource(checked));
        layout.addView(externalSource);
        return layout;
    }

    private void setExternalSource(boolean external) {
        // The sheet outlives a screen that was closed behind it only until it is dismissed.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LiveStreamingController.getInstance().isExternalSource = external;
        if (external) {
            activity.showExternalSourceMessage();
        } else {
            activity.binding.frame.removeAllViews();
            activity.binding.muteButton.setVisibility(View.VISIBLE);
            activity.binding.switchCameraButton.setVisibility(View.VISIBLE);
            activity.addCameraView();
            activity.startCamera(false);
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
