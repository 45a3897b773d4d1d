package com.pelbenix.messenger.demo.cell;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.nasimrezvan.R;

import unnamed.FormViewInputBinding;
import unnamed.FormViewTextareaBinding;
import unnamed.ViewInlineIconBinding;

/**
 * The data-binding mapper of the bot cell's layouts (a form's text field and text area, the mark
 * in a bot button's corner): a layout id and its inflated root, whose tag names the layout, give
 * its binding; other layouts give null, and the merged mapper, which loads this one by its
 * package's name, asks the next.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FORMVIEWINPUT = 1;
    private static final int LAYOUT_FORMVIEWTEXTAREA = 2;
    private static final int LAYOUT_VIEWINLINEICON = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_input, LAYOUT_FORMVIEWINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_view_textarea, LAYOUT_FORMVIEWTEXTAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inline_icon, LAYOUT_VIEWINLINEICON);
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
            case LAYOUT_FORMVIEWINPUT:
                if ("layout/form_view_input_0".equals(tag)) {
                    return new FormViewInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for form_view_input is invalid. Received: " + tag);
            case LAYOUT_FORMVIEWTEXTAREA:
                if ("layout/form_view_textarea_0".equals(tag)) {
                    return new FormViewTextareaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for form_view_textarea is invalid. Received: " + tag);
            case LAYOUT_VIEWINLINEICON:
                if ("layout/view_inline_icon_0".equals(tag)) {
                    return new ViewInlineIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_inline_icon is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    /** None of these layouts has a <merge> root, so none is bound from several root views. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layout of a binding tag, e.g. "layout/form_view_input_0"; 0 for a tag not of these layouts. */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/form_view_input_0":
                return R.layout.form_view_input;
            case "layout/form_view_textarea_0":
                return R.layout.form_view_textarea;
            case "layout/view_inline_icon_0":
                return R.layout.view_inline_icon;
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
