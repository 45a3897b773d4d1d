/*
 * Lays out a PIN keypad as a Compose column: one row for each list in KEYPAD_ROWS, each key wired
 * to onKeyClick, and a fixed bottom row holding a fingerprint button or a blank spacer, a "0" key,
 * and a backspace button. invoke emits the column and row layout nodes directly through the
 * Composer, using the same sequence for each node: compute a measure policy, fold the key hash,
 * start the node, create or reuse it, set its properties, and later end it. Click wrappers are
 * remembered in the composition so they are rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import java.util.Iterator;
import java.util.List;

// ─── Keypad ──────────────────────────────────────────────────────────────────

public final class PinKeypad implements BinaryFunction {
    /**
     * Applied only to the outer column; each row uses the plain Modifier companion.
     */
    public final Modifier modifier;
    /**
     * Used for every key and for the spacer that stands in for the fingerprint button, so the
     * bottom row keeps the same width whether or not the fingerprint button is shown.
     */
    public final float buttonSize;
    public final Callback1 onKeyClick;
    public final boolean showFingerprint;
    public final ActionFunction onFingerprint;
    public final ActionFunction onZero;
    public final ActionFunction onBackspace;

    public PinKeypad(Modifier modifier, float buttonSize, Callback1 onKeyClick, boolean showFingerprint, ActionFunction onFingerprint, ActionFunction onZero, ActionFunction onBackspace) {
        this.modifier = modifier;
        this.buttonSize = buttonSize;
        this.onKeyClick = onKeyClick;
        this.showFingerprint = showFingerprint;
        this.onFingerprint = onFingerprint;
        this.onZero = onZero;
        this.onBackspace = onBackspace;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // The body runs unless the low two bits of the changed flags equal 2 and the composer
        // allows skipping; when it is skipped, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1168134851, iIntValue, -1, "com.pelbenix.messenger.mvvm.screens.settings.lock.PinKeypad.<anonymous> (PinLockScreen.kt:283)");
            }
            // Children of the column are separated by 16 dp and aligned to the start edge.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(16)), Alignment.Companion.getStart(), composer, 6);
            long currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
            // Folds the 64-bit key hash into an int by XORing its high and low halves, so
            // 0x0000000100000002 becomes 1 ^ 2 = 3.
            int i = (int) (currentCompositeKeyHashCode ^ (currentCompositeKeyHashCode >>> 32));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = this.modifier;
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer, modifier2);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            ActionFunction constructor = companion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Each startReusableNode must be matched by an endNode: the column's is matched at the
            // second endNode near the end, each row's inside the loop, and the bottom row's just
            // before the column's.
            composer.startReusableNode();
            // On first composition a new layout node is created; on later passes the existing node
            // is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(composer);
            // Sets the measure policy and composition locals, then the key hash and materialized
            // modifier, on the node just started.
            FontLoader.applyMeasurePolicy(companion2, columnUpdater, measurePolicyColumnMeasurePolicy, columnUpdater, currentCompositionLocalMap);
            Updater.set_impl_2(columnUpdater, modifierMaterializeModifier, NodeUpdater.setCompositeKeyHash(companion2, columnUpdater, i, columnUpdater));
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Keeps the rows produced by the loop in their own group, closed after the loop, so
            // their slots stay separate from the bottom row.
            composer.startReplaceGroup(-109613691);
            Iterator it = ((Iterable) PinLockScreenKt.KEYPAD_ROWS).iterator();
            while (it.hasNext()) {
                List<KeypadKey> list = (List) it.next();
                // Keys within a row are separated by 18 dp and aligned to the top.
                Arrangement.HorizontalOrVertical rowSpacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(18));
                Modifier.Companion companion3 = Modifier.Companion;
                MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(rowSpacing, Alignment.Companion.getTop(), composer, 6);
                long currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                int i3 = (int) (currentCompositeKeyHashCode2 ^ (currentCompositeKeyHashCode2 >>> 32));
                CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
                Modifier modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(composer, companion3);
                ComposeUiNode.Companion companion4 = ComposeUiNode.Companion;
                ActionFunction constructor2 = companion4.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor2);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = Updater.constructor_impl(composer);
                FontLoader.applyMeasurePolicy(companion4, rowUpdater, measurePolicyRowMeasurePolicy, rowUpdater, currentCompositionLocalMap2);
                Updater.set_impl_2(rowUpdater, modifierMaterializeModifier2, NodeUpdater.setCompositeKeyHash(companion4, rowUpdater, i3, rowUpdater));
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                composer.startReplaceGroup(1657751498);
                for (KeypadKey keypadKey : list) {
                    // A single | rather than || makes both changed calls always run, so the
                    // composer reads the same number of slots on every pass; the click wrapper is
                    // rebuilt if either the callback or the key differs.
                    boolean zChanged = composer.changed(this.onKeyClick) | composer.changed(keypadKey);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        // Wraps onKeyClick together with this key, so a tap reports which key was
                        // pressed.
                        objRememberedValue = new ArgumentCallback(this.onKeyClick, keypadKey, 3);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // Each key shows its label and sub-label at buttonSize.
                    PinLockScreenKt.KeypadButton(keypadKey.label, keypadKey.subLabel, this.buttonSize, (ActionFunction) objRememberedValue, composer, 0);
                }
                // Closes the per-row key group and then the row node, in the reverse order they
                // were opened.
                composer.endReplaceGroup();
                composer.endNode();
            }
            composer.endReplaceGroup();
            Arrangement.HorizontalOrVertical bottomRowSpacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(18));
            Modifier.Companion companion5 = Modifier.Companion;
            MeasurePolicy measurePolicyRowMeasurePolicy2 = RowKt.rowMeasurePolicy(bottomRowSpacing, Alignment.Companion.getTop(), composer, 6);
            long currentCompositeKeyHashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
            int i6 = (int) (currentCompositeKeyHashCode3 ^ (currentCompositeKeyHashCode3 >>> 32));
            CompositionLocalMap currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier3 = ComposedModifierKt.materializeModifier(composer, companion5);
            ComposeUiNode.Companion companion6 = ComposeUiNode.Companion;
            ActionFunction constructor3 = companion6.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor3);
            } else {
                composer.useNode();
            }
            Composer bottomRowUpdater = Updater.constructor_impl(composer);
            FontLoader.applyMeasurePolicy(companion6, bottomRowUpdater, measurePolicyRowMeasurePolicy2, bottomRowUpdater, currentCompositionLocalMap3);
            Updater.set_impl_2(bottomRowUpdater, modifierMaterializeModifier3, NodeUpdater.setCompositeKeyHash(companion6, bottomRowUpdater, i6, bottomRowUpdater));
            RowScopeInstance rowScopeInstance2 = RowScopeInstance.INSTANCE;
            // Each branch uses its own replace-group key, so toggling showFingerprint swaps the
            // slot contents instead of mixing them.
            if (this.showFingerprint) {
                composer.startReplaceGroup(-2040263131);
                Painter painterPainterResource = PainterResources_androidKt.painterResource(DrawableIds.ic_nd_fingerprint, composer, 0);
                ActionFunction actionFunction = this.onFingerprint;
                boolean zChanged2 = composer.changed(actionFunction);
                Object objRememberedValue2 = composer.rememberedValue();
                if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                    objRememberedValue2 = new ActionLambda(actionFunction, 14);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                PinLockScreenKt.KeypadIconButton(painterPainterResource, this.buttonSize, (ActionFunction) objRememberedValue2, composer, Painter.$stable);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2040021703);
                // A blank square of buttonSize keeps the "0" and backspace keys in the same
                // positions as when the fingerprint button is present.
                SpacerKt.Spacer(SizeKt.size_3ABfNKs(companion5, this.buttonSize), composer, 0);
                composer.endReplaceGroup();
            }
            ActionFunction actionFunction2 = this.onZero;
            boolean zChanged3 = composer.changed(actionFunction2);
            Object objRememberedValue3 = composer.rememberedValue();
            if (zChanged3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                objRememberedValue3 = new ActionLambda(actionFunction2, 15);
                composer.updateRememberedValue(objRememberedValue3);
            }
            // The "0" key is fixed in the bottom row with "+" as its sub-label and calls onZero
            // through the remembered wrapper.
            PinLockScreenKt.KeypadButton("0", "+", this.buttonSize, (ActionFunction) objRememberedValue3, composer, 54);
            Painter painterPainterResource2 = PainterResources_androidKt.painterResource(DrawableIds.ic_nd_backspace, composer, 0);
            ActionFunction actionFunction3 = this.onBackspace;
            boolean zChanged4 = composer.changed(actionFunction3);
            Object objRememberedValue4 = composer.rememberedValue();
            if (zChanged4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                objRememberedValue4 = new ActionLambda(actionFunction3, 16);
                composer.updateRememberedValue(objRememberedValue4);
            }
            PinLockScreenKt.KeypadIconButton(painterPainterResource2, this.buttonSize, (ActionFunction) objRememberedValue4, composer, Painter.$stable);
            // The first endNode closes the bottom row and the second closes the outer column.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
