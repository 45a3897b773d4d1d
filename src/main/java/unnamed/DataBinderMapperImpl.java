/*
 * Turns a layout resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, then
 * getDataBinder builds that layout's generated binding once the root view's tag names the same
 * layout. getLayoutId goes the other way, from a tag string to the resource id, and
 * convertBrIdToString names binding variable ids. The internal numbers, the lookup entries, the
 * switch cases and the tag strings must stay in step. A layout added to one place but not the
 * others gives null or throws.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.nasimrezvan.R;

/**
 * The data-binding mapper of the login pages' and the folder screens' layouts, as the data-binding
 * compiler writes one per module: a layout id and its inflated root give the layout's binding,
 * once the root's tag shows that the view is that layout's. Layouts it does not know give null,
 * and the merged mapper asks the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers start at 1 because the lookup answers 0 for an id it does not hold, so 0
     * has to mean "not one of these layouts".
     */
    private static final int LAYOUT_FRAGMENT2STEPVERIFICATION = 1;
    private static final int LAYOUT_FRAGMENTREGNUM = 2;
    private static final int LAYOUT_FRAGMENTRESET2STEPVERIFICATION = 3;
    private static final int LAYOUT_FRAGMENTVERIFYCODE = 4;
    private static final int LAYOUT_FRAGMENTADDCATEGORY = 5;
    private static final int LAYOUT_ROWFOLDERLIST = 6;

    /**
     * Sized for the six layouts put below; a SparseIntArray still grows if more are added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_2step_verification, LAYOUT_FRAGMENT2STEPVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reg_num, LAYOUT_FRAGMENTREGNUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_2step_verification, LAYOUT_FRAGMENTRESET2STEPVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_code, LAYOUT_FRAGMENTVERIFYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_category, LAYOUT_FRAGMENTADDCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_folder_list, LAYOUT_ROWFOLDERLIST);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_reg_num gives 2, while any other layout id gives 0 and
        // returns null here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag marks a data-binding layout's root. A known layout whose root has no tag was
        // inflated without data binding, so that is an error rather than a layout belonging to
        // another mapper.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_FRAGMENT2STEPVERIFICATION:
                // Only the "_0" tag, each layout's single configuration, is accepted; a root
                // tagged for another layout throws instead of binding the wrong views.
                if ("layout/fragment_2step_verification_0".equals(tag)) {
                    return new Fragment2stepVerificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_2step_verification is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTREGNUM:
                if ("layout/fragment_reg_num_0".equals(tag)) {
                    return new FragmentRegNumBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reg_num is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTRESET2STEPVERIFICATION:
                if ("layout/fragment_reset_2step_verification_0".equals(tag)) {
                    return new FragmentReset2stepVerificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reset_2step_verification is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTVERIFYCODE:
                if ("layout/fragment_verify_code_0".equals(tag)) {
                    return new FragmentVerifyCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTADDCATEGORY:
                if ("layout/fragment_add_category_0".equals(tag)) {
                    return new FragmentAddCategoryBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_add_category is invalid. Received: " + tag);
            case LAYOUT_ROWFOLDERLIST:
                if ("layout/row_folder_list_0".equals(tag)) {
                    return new RowFolderListBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for row_folder_list is invalid. Received: " + tag);
            // Reached only by a lookup value that has no case above, which gives null.
            default:
                return null;
        }
    }

    /** None of these layouts has a <merge> root, so none is bound from several root views. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The layout of a binding tag, e.g. "layout/fragment_reg_num_0"; 0 for a tag not of these layouts. */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is answered first with 0,
        // the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_2step_verification_0":
                return R.layout.fragment_2step_verification;
            case "layout/fragment_reg_num_0":
                return R.layout.fragment_reg_num;
            case "layout/fragment_reset_2step_verification_0":
                return R.layout.fragment_reset_2step_verification;
            case "layout/fragment_verify_code_0":
                return R.layout.fragment_verify_code;
            case "layout/fragment_add_category_0":
                return R.layout.fragment_add_category;
            case "layout/row_folder_list_0":
                return R.layout.row_folder_list;
            default:
                return 0;
        }
    }

    /** The layouts declare no variables, so the only BR id is 0, "_all". */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
