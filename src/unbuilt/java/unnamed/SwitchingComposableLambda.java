/*
 * Single callable type that dispatches on kind to one of 24 branches. Each branch casts the stored
 * target to a kind-specific type and uses it with a Composer and a boxed changed value. Fifteen
 * branches call a composable from this codebase, forcing bit 0 of changedBits and passing the
 * result through updateChangedFlags. The other nine hand the target, the raw changedBits, the
 * Composer and the boxed Integer to a static helper on a Compose library type and return what it
 * returns. The kind and the target's type must be chosen together, because a mismatched pair
 * throws ClassCastException at the cast.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ClickableAppBarItem;
import androidx.compose.material3.CustomAppBarItem;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LookaheadScopeKt;
import androidx.compose.ui.window.PopupLayout;

public final class SwitchingComposableLambda implements BinaryFunction {
    /**
     * Its runtime type must match the cast in the branch that kind selects, for example PanelState
     * for kind 0 or Integer for kind 8.
     */
    public final Object target;
    /**
     * Changed flags captured at creation. The app branches add the force bit before using them,
     * while the library helper branches receive them as stored.
     */
    public final int changedBits;
    /**
     * Branch selector: 0 to 22 pick the matching case, and any other value, negatives included,
     * falls through to the BadgeState branch.
     */
    public final int kind;

    public SwitchingComposableLambda(Object target, int changedBits, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                PanelState panelState = (PanelState) this.target;
                ((Integer) changedArg).intValue();
                // Bit 0 forces the call, and updateChangedFlags adjusts the stored per-parameter
                // bits for this re-run. Every app branch below applies the same step.
                PanelComposables.Panel(panelState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 1:
                HeaderState headerState = (HeaderState) this.target;
                ((Integer) changedArg).intValue();
                HeaderComposables.Header(headerState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 2:
                OverlayState overlayState = (OverlayState) this.target;
                ((Integer) changedArg).intValue();
                OverlayComposables.Overlay(overlayState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 3:
                BannerState bannerState = (BannerState) this.target;
                ((Integer) changedArg).intValue();
                BannerComposables.Banner(bannerState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 4:
                // Library helper branch: unlike the app branches, no force bit or
                // updateChangedFlags step is applied here, and the helper's return value is
                // returned directly.
                return ClickableAppBarItem.a((ClickableAppBarItem) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 5:
                SheetState sheetState = (SheetState) this.target;
                ((Integer) changedArg).intValue();
                // Kind 5 calls Sheet on SuspendUtils rather than on a composables holder, with the
                // same flag step as the other app branches.
                SuspendUtils.Sheet(sheetState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 6:
                ChipState chipState = (ChipState) this.target;
                ((Integer) changedArg).intValue();
                ChatComposables.Chip(chipState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 7:
                // Follows the same library pattern as kind 4, with a TextFieldSelectionManager
                // target.
                return CoreTextFieldKt.g((TextFieldSelectionManager) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 8:
                // Here the target is itself a boxed Integer, passed to Counter as the value.
                Integer value = (Integer) this.target;
                ((Integer) changedArg).intValue();
                CounterComposables.Counter(value, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 9:
                return CustomAppBarItem.b((CustomAppBarItem) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 10:
                DialogState dialogState = (DialogState) this.target;
                ((Integer) changedArg).intValue();
                DialogComposables.Dialog(dialogState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 11:
                ScreenCaptureViewModel screenCaptureViewModel = (ScreenCaptureViewModel) this.target;
                ((Integer) changedArg).intValue();
                ScreenCaptureComposables.ScreenCapture(screenCaptureViewModel, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 12:
                ListState listState = (ListState) this.target;
                ((Integer) changedArg).intValue();
                ListComposables.ItemList(listState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 13:
                // Kinds 13, 16, 18, 19, 20 and 21 follow the same library pattern as kind 4, each
                // casting the target to the type its helper takes.
                return LookaheadScopeKt.d((ArrangementSpec) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 14:
                PickerState pickerState = (PickerState) this.target;
                ((Integer) changedArg).intValue();
                // Kinds 14 and 15 both call PickerComposables, one with the picker state and one
                // with a single option's state.
                PickerComposables.Picker(pickerState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 15:
                PickerOptionState pickerOptionState = (PickerOptionState) this.target;
                ((Integer) changedArg).intValue();
                PickerComposables.PickerOption(pickerOptionState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 16:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 17:
                ToolbarState toolbarState = (ToolbarState) this.target;
                ((Integer) changedArg).intValue();
                ToolbarComposables.Toolbar(toolbarState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            case 18:
                return PopupLayout.e((PopupLayout) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 19:
                return SegmentedButtonDefaults.b((SegmentedButtonDefaults) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 20:
                return TextLinkScope.m((TextLinkScope) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 21:
                return ToggleableAppBarItem.b((ToggleableAppBarItem) this.target, this.changedBits, (Composer) composerArg, (Integer) changedArg);
            case 22:
                Painter painter = (Painter) this.target;
                ((Integer) changedArg).intValue();
                // Kind 22 takes a Compose graphics Painter directly as its target.
                IconComposables.PainterIcon(painter, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
            // Catch-all branch: besides kind 23 it also receives every out-of-range kind, so such
            // a kind paired with a non-BadgeState target throws at the cast.
            default:
                BadgeState badgeState = (BadgeState) this.target;
                ((Integer) changedArg).intValue();
                BadgeComposables.Badge(badgeState, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return UnitValue.INSTANCE;
        }
    }
}
