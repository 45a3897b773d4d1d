/*
 * Immutable value describing one action-sheet option by integer id, icon and title, plus two
 * packed colors and an enabled flag, with equality, hashing and text built over all six fields.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

public final class ActionSheetOptionModel {
    public final int id;
    public final int icon;
    public final int title;
    public final long iconColor;
    public final boolean enabled;
    public final long textColor;

    /**
     * Only bits 16 and 32 of i4 are read, defaulting enabled and textColor; with i4 = 48 both are
     * replaced and the passed z and j2 are ignored.
     */
    public ActionSheetOptionModel(int i, int i2, int i3, long j, boolean z, long j2, int i4) {
        // bits of i4 mark parameters left at their default values
        j2 = (i4 & 32) != 0 ? ThemeColors.current().textColor : j2;
        // The default text color is read from the current theme when the option is built, so a
        // later theme change does not update it.
        z = (i4 & 16) != 0 ? true : z;
        this.id = i;
        this.icon = i2;
        this.title = i3;
        this.iconColor = j;
        this.enabled = z;
        this.textColor = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionSheetOptionModel)) {
            return false;
        }
        ActionSheetOptionModel actionSheetOptionModel = (ActionSheetOptionModel) obj;
        if (this.id != actionSheetOptionModel.id) {
            return false;
        }
        if (this.icon != actionSheetOptionModel.icon) {
            return false;
        }
        if (this.title != actionSheetOptionModel.title) {
            return false;
        }
        // Colors are compared as packed long values through Color, not as ints.
        if (!Color.equals_impl0(this.iconColor, actionSheetOptionModel.iconColor)) {
            return false;
        }
        if (this.enabled != actionSheetOptionModel.enabled) {
            return false;
        }
        return Color.equals_impl0(this.textColor, actionSheetOptionModel.textColor);
    }

    @Override
    public final int hashCode() {
        int i = this.title;
        // The 31-multiplier chain over id, icon and title is passed to mixLongHash with iconColor;
        // id 1, icon 2 and title 3 give a first argument of 31806.
        int g = CanvasRestorer.mixLongHash(((((this.id * 31) + this.icon) * 31) + i) * 31, 31, this.iconColor);
        // enabled and textColor are folded in last, so the hash covers the same fields that equals
        // checks.
        return Color.hashCode_impl(this.textColor) + ((MessageRequestBuilder.booleanHash(this.enabled) + g) * 31);
    }

    @Override
    public final String toString() {
        return "ActionSheetOptionModel(id=" + this.id + ", icon=" + this.icon + ", title=" + this.title + ", iconColor=" + ((Object) Color.toString_impl(this.iconColor)) + ", enabled=" + this.enabled + ", textColor=" + ((Object) Color.toString_impl(this.textColor)) + ")";
    }
}
