package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.seekbarcolorpicker.CustomColorSeekBar;

/**
 * The binding type of res/layout/layout_custom_color_picker_seek_bar.xml (the colour picker's
 * bar, the thumb's frame and the thumb), as the data-binding compiler writes the abstract class
 * of a layout: the views, found once, in final fields. SeekBarColorPickerBinding is its
 * implementation.
 */
public abstract class SeekBarColorPickerBindingBase extends ViewDataBinding {
    public final CustomColorSeekBar colorSeekBar;
    public final View thumb;
    public final FrameLayout container;

    protected SeekBarColorPickerBindingBase(DataBindingComponent bindingComponent, View root,
                                            CustomColorSeekBar colorSeekBar, View thumb, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.colorSeekBar = colorSeekBar;
        this.thumb = thumb;
        this.container = container;
    }
}
