package com.pelbenix.messenger.activity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.nasimrezvan.R;

import unnamed.ActivityExoplayerBinding;
import unnamed.ActivityLiveStreamBinding;
import unnamed.DialogDeleteBinding;
import unnamed.FragmentComposeBinding;
import unnamed.ScrollHelper;
import unnamed.TextOperationBinding;

/**
 * The data-binding mapper of the chat screen's layouts (the screen, its header, the delete and
 * select-text dialogs' bodies) and of the live stream and full-screen player screens, as the data-binding compiler writes one per module: a layout id
 * and its inflated root give the layout's binding once the root's tag shows that the view is that
 * layout's. Layouts it does not know give null, and the merged mapper asks the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_DIALOGDELETE = 1;
    private static final int LAYOUT_FRAGMENTCOMPOSE = 2;
    private static final int LAYOUT_LAYOUTRLHEADER = 3;
    private static final int LAYOUT_TEXTOPERATION = 4;
    private static final int LAYOUT_ACTIVITYLIVESTREAM = 5;
    private static final int LAYOUT_ACTIVITYEXOPLAYER = 6;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compose, LAYOUT_FRAGMENTCOMPOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rl_header, LAYOUT_LAYOUTRLHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_operation, LAYOUT_TEXTOPERATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_stream, LAYOUT_ACTIVITYLIVESTREAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exoplayer, LAYOUT_ACTIVITYEXOPLAYER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_DIALOGDELETE:
                if ("layout/dialog_delete_0".equals(tag)) {
                    return new DialogDeleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCOMPOSE:
                if ("layout/fragment_compose_0".equals(tag)) {
                    return new FragmentComposeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_compose is invalid. Received: " + tag);
            case LAYOUT_LAYOUTRLHEADER:
                if ("layout/layout_rl_header_0".equals(tag)) {
                    return new ScrollHelper(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_rl_header is invalid. Received: " + tag);
            case LAYOUT_TEXTOPERATION:
                if ("layout/text_operation_0".equals(tag)) {
                    return new TextOperationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_operation is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYLIVESTREAM:
                if ("layout/activity_live_stream_0".equals(tag)) {
                    return new ActivityLiveStreamBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_live_stream is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYEXOPLAYER:
                if ("layout/activity_exoplayer_0".equals(tag)) {
                    return new ActivityExoplayerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_exoplayer is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    /** None of these layouts has a <merge> root, so none is bound from several root views. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layout of a binding tag, e.g. "layout/fragment_compose_0"; 0 for a tag not of these layouts. */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/dialog_delete_0":
                return R.layout.dialog_delete;
            case "layout/fragment_compose_0":
                return R.layout.fragment_compose;
            case "layout/layout_rl_header_0":
                return R.layout.layout_rl_header;
            case "layout/text_operation_0":
                return R.layout.text_operation;
            case "layout/activity_live_stream_0":
                return R.layout.activity_live_stream;
            case "layout/activity_exoplayer_0":
                return R.layout.activity_exoplayer;
            default:
                return 0;
        }
    }

    /** No expression of these layouts reads a variable, so the only BR id is 0, "_all". */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
