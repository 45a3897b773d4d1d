package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/activity_live_stream.xml (the live stream screen), as the
 * data-binding compiler writes it for a layout without variables: the views with an id are found
 * once, by id, into final fields. DataBindingUtil.inflate reaches it through the activity
 * package's DataBinderMapperImpl.
 */
public final class ActivityLiveStreamBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.options_button, 4);
        sViewsWithIds.put(R.id.switch_camera_button, 5);
        sViewsWithIds.put(R.id.mute_button, 6);
        sViewsWithIds.put(R.id.quality_button, 7);
        sViewsWithIds.put(R.id.start_panel, 8);
        sViewsWithIds.put(R.id.settings_panel, 9);
        sViewsWithIds.put(R.id.description_input, 10);
        sViewsWithIds.put(R.id.hint_layout, 11);
        sViewsWithIds.put(R.id.record_button, 12);
        sViewsWithIds.put(R.id.record_icon, 13);
        sViewsWithIds.put(R.id.start_button, 14);
        sViewsWithIds.put(R.id.stop_button, 15);
        sViewsWithIds.put(R.id.record_text, 16);
    }

    public final FrameLayout frame;
    public final ImageView closeButton;
    public final CustomTextView titleText;
    public final ImageView optionsButton;
    public final ImageView switchCameraButton;
    public final ImageView muteButton;
    public final ImageView qualityButton;
    public final LinearLayout startPanel;
    public final LinearLayout settingsPanel;
    public final EditText descriptionInput;
    public final LinearLayout hintLayout;
    public final FrameLayout recordButton;
    public final ImageView recordIcon;
    public final View startButton;
    public final View stopButton;
    public final CustomTextView recordText;

    private long mDirtyFlags = -1;

    public ActivityLiveStreamBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityLiveStreamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        frame = (FrameLayout) bindings[1];
        closeButton = (ImageView) bindings[2];
        titleText = (CustomTextView) bindings[3];
        optionsButton = (ImageView) bindings[4];
        switchCameraButton = (ImageView) bindings[5];
        muteButton = (ImageView) bindings[6];
        qualityButton = (ImageView) bindings[7];
        startPanel = (LinearLayout) bindings[8];
        settingsPanel = (LinearLayout) bindings[9];
        descriptionInput = (EditText) bindings[10];
        hintLayout = (LinearLayout) bindings[11];
        recordButton = (FrameLayout) bindings[12];
        recordIcon = (ImageView) bindings[13];
        startButton = (View) bindings[14];
        stopButton = (View) bindings[15];
        recordText = (CustomTextView) bindings[16];
        // The root's "layout/..." tag only told the mapper which binding to make.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** The layout declares no variables, so none is taken. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** No observable field is bound, so no change concerns this binding. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** No expressions: a pending rebind only clears the flags. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
