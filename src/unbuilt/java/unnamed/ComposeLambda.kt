/*
 * Runs one of four bodies behind a single three-argument callback, chosen by kind, with content
 * and highlighted fixed at construction. Content must be the type its kind casts it to, or the
 * call throws ClassCastException. Kinds 0 to 2 read a Composer from p2 and change flags from p3.
 * Each runs its body between trace start and end only when the composer says to execute, otherwise
 * skips to the group end, and returns Unit. Every other kind casts content and the three arguments
 * and passes them straight on, returning whatever that call returns.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import com.pelbenix.messenger.mvvm.screens.attachment.sendfile.model.FileItemUiModel

class ComposeLambda(
    val content: Any,
    val highlighted: Boolean,
    val kind: Int,
) : TriCallback {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val callback = content as Callback
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                var intValue = p3 as Int
                // When the bits under mask 6 are clear, the scope's change state is filled in from
                // the composer: 4 if the scope changed, 2 if not, so the execute check below sees
                // a known state.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(scope)) 4 else 2
                }
                // The body may be skipped only when the bits under 0x13 equal exactly 18; for
                // example flags 18 give false here, while flags 19 give 19 and so true.
                if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1634670498, intValue, -1,
                            "com.pelbenix.messenger.mvvm.screens.profile.components.profilecard.common.Bio.<anonymous> (Bio.kt:47)"
                        )
                    }
                    // The action is rebuilt only when callback or highlighted changed or nothing
                    // is stored yet, so recompositions with the same inputs reuse one BioAction
                    // instance for renderBio.
                    val changed = composer.changed(callback) or composer.changed(highlighted)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = BioAction(callback, highlighted, 7)
                        composer.updateRememberedValue(remembered)
                    }
                    // Only the bits under 0xe are passed on to renderBio.
                    BioComponents.renderBio(scope, remembered as Action, highlighted, composer, intValue and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val model = content as FileItemUiModel
                val format = model.format
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Kind 1 ignores p1, and its body may be skipped only when the bits under 0x11
                // equal exactly 16.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            261515866, intValue, -1,
                            "com.pelbenix.messenger.mvvm.screens.attachment.sendfile.component.FileItem.<anonymous> (FileItem.kt:58)"
                        )
                    }
                    // The icon takes its colour and format resources from the model's format, and
                    // highlighted goes only to the icon, not to the text.
                    FileItemComponents.FileItemIcon(format.colorResId, format.formatResId, null, highlighted, composer, 0)
                    val modifier = Modifier.padding(horizontal = 8.dp)
                    FileItemComponents.FileItemText(model.title, model.subtitle, modifier, composer, 384)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                val chip = content as ChipItem
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1995181790, intValue, -1,
                            "com.pelbenix.messenger.mvvm.screens.forward.component.Chips.<anonymous> (ForwardCategoryTabs.kt:129)"
                        )
                    }
                    val label = chip.label
                    // A label shows only when it is non-null and not blank; the empty replace
                    // group in the other branch still opens and closes a group, so both branches
                    // leave the composer balanced.
                    if (label != null && !TextChecks.isBlank(label)) {
                        composer.startReplaceGroup(-1814283790)
                        val currentLabel = chip.label
                        val modifier2 = Modifier.padding(start = 4.dp)
                        ChipComponents.ChipLabel(currentLabel, highlighted, modifier2, 0L, composer, 384)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-408022752)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> SegmentedButtonKt.d(
                content as State<Int?>?,
                highlighted,
                p1 as MeasureScope?,
                p2 as Measurable?,
                p3 as Constraints?
            )
        }
    }
}
