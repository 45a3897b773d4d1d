package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The binding of res/layout/layout_compose_voice_preview_bar.xml, the bar that plays back, sends or
 * discards a recorded voice message (included in fragment_compose), as the data-binding compiler writes
 * it for a layout without variables.
 */
public final class LayoutComposeVoicePreviewBarBinding extends ViewDataBinding {
    /** Slot of each view in the bindings array; slot 0 is the root, found by its tag. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.delete_button, 1);
        sViewsWithIds.put(R.id.toggle_button, 2);
        sViewsWithIds.put(R.id.play_button, 3);
        sViewsWithIds.put(R.id.pause_button, 4);
        sViewsWithIds.put(R.id.record_button, 5);
        sViewsWithIds.put(R.id.duration_text, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.send_button, 8);
    }

    public final ImageView deleteButton;
    public final ImageView toggleButton;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView recordButton;
    public final TextView durationText;
    public final View divider;
    public final ImageView sendButton;

    private long mDirtyFlags = -1;

    public LayoutComposeVoicePreviewBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LayoutComposeVoicePreviewBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        deleteButton = (ImageView) bindings[1];
        toggleButton = (ImageView) bindings[2];
        playButton = (ImageView) bindings[3];
        pauseButton = (ImageView) bindings[4];
        recordButton = (ImageView) bindings[5];
        durationText = (TextView) bindings[6];
        divider = (View) bindings[7];
        sendButton = (ImageView) bindings[8];
        // The root's "layout/..." tag only told the mapper which binding to make; the binding
        // itself is kept under the view's binding tag.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
