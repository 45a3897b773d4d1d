package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Lets the user pick media of a MIME type from the device, through the system's content picker.
 * A request is made with factory.create, set up (several items or one, what to run afterwards)
 * and shown; the picked items land in request.picked before the callback runs. Nothing picked
 * runs nothing.
 */
public final class MediaPicker {
    public static final Factory factory = new Factory();

    private MediaPicker() {
    }

    public static final class Factory {
        private Factory() {
        }

        public Request create(Activity activity, MimeTypeInfo info) {
            return new Request(activity, info.mimeType);
        }
    }

    public static final class Request {
        public final Activity activity;
        public final String mimeType;
        /** Several items may be picked at once. */
        public boolean multiple;
        /** Runs once the user picked something. */
        public Runnable callback;
        /** What the user picked, filled before the callback runs. */
        public final ArrayList<Uri> picked = new ArrayList<>();

        public Request(Activity activity, String mimeType) {
            this.activity = activity;
            this.mimeType = mimeType;
        }

        /** Opens the picker over the activity; its answer comes back through a hidden fragment. */
        public void show() {
            PickFragment fragment = new PickFragment();
            fragment.request = this;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, PickFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }

        public Intent createIntent() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType == null ? "*/*" : mimeType);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            return intent;
        }

        public void onResult(@Nullable Intent data) {
            if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        picked.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    picked.add(data.getData());
                }
            }
            if (!picked.isEmpty() && callback != null) {
                callback.run();
            }
        }
    }

    /** Holds a request while the system picker is open; it leaves once the answer came. */
    public static final class PickFragment extends Fragment {
        public Request request;
        public ActivityResultLauncher<Intent> launcher;
        public boolean launched;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A picker restored without its request (the process was recreated) has no one
                // to answer.
                if (request != null && result.getResultCode() == Activity.RESULT_OK) {
                    request.onResult(result.getData());
                }
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            });
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!launched && request != null) {
                launched = true;
                launcher.launch(request.createIntent());
            }
        }
    }
}
