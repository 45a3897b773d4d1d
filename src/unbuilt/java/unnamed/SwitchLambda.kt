/*
 * Packs many unrelated single-argument callbacks into one class and chooses the behaviour by the
 * kind passed to the constructor. Each case casts p1 to the type it expects. It then either
 * returns a derived value, such as a key, label, lowercase title or transition, or performs a side
 * effect, such as drawing a rectangle or styling a window. Cases that do not return fall through
 * to the shared unit result at the end.
 */
package unnamed

import android.app.Notification
import android.os.Build
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.AlignmentLinesOwner
import androidx.compose.ui.node.MeasurePassDelegate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.pelbenix.messenger.mvvm.core.services.music.MusicService
import com.pelbenix.messenger.mvvm.core.services.music.MusicServiceLegacy
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.util.Locale

class SwitchLambda(val kind: Int) : Callback1 {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (p1 as KeyedItem).key
            1 -> {
                val it = p1 as ActionEvent
            }
            2 -> {
                val it = p1 as Dp?
                val options = sizeOptions
            }
            3 -> {
                val it = p1 as InteractionEvent
            }
            4 -> {
                // Fills the whole draw area with the theme's surface colour. Kind 26 does the same
                // with the background colour.
                val scope = p1 as DrawScope
                scope.drawRect(AppTheme.colors().surfaceColor)
            }
            5 -> {
                val it = p1 as Marker
                // Always answers false for a marker.
                return false
            }
            6, 7, 8 -> {
                val it = p1 as Marker
            }
            9 -> return MapPoint(p1 as LatLng)
            10 -> return MeasurePassDelegate.b(p1 as AlignmentLinesOwner)
            11 -> return MeasurePassDelegate.c(p1 as AlignmentLinesOwner)
            // True unless the item's status is a LoadingStatus.
            12 -> return (p1 as SearchItem).status !is LoadingStatus
            // Locale.ROOT keeps lowercasing independent of the device language, so the same title
            // always maps to the same string.
            13 -> return (p1 as SearchItem).title.lowercase(Locale.ROOT)
            14 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // The entering content fades in while expanding from the start edge on a spring of
                // stiffness 200, and the leaving content fades out on a spring of the same
                // stiffness. togetherWith runs both at once. The IntSize threshold lets the size
                // spring settle on whole pixels.
                return fadeIn()
                    .plus(
                        expandHorizontally(
                            spring(
                                stiffness = 200.0f,
                                visibilityThreshold = IntSize.VisibilityThreshold
                            ),
                            Alignment.Start
                        )
                    )
                    .togetherWith(
                        fadeOut(spring(stiffness = 200.0f))
                    )
            }
            15 -> return (p1 as MediaViewerState).currentItem
            16 -> return ModalBottomSheetKt.g(p1 as SheetValue)
            17 -> return ModalBottomSheetState.c(p1 as ModalBottomSheetValue)
            18 -> return ModalWideNavigationRailState.a(p1 as Float)
            19 -> {
                val it = p1 as List<*>
            }
            20 -> return (p1 as LabeledItem).label
            21 -> return p1 as Int * 2
            22 -> return p1 as Int * 2
            23 -> {
                val it = p1 as String
            }
            24 -> {
                val it = p1 as String
            }
            25 -> {
                val helper = p1 as WindowHelper
                // dp values are turned into pixels with the helper's density
                val radius = Dp(24.0f).value
                // The cast requires a WindowHelperImpl, whose density scales the dp values. At
                // density 3.0, the 24 dp corner radius becomes 72 px.
                val it = helper as WindowHelperImpl
                CornerRadiusHelper.apply(helper, radius * it.density)
                // Blur and padding are applied only on API 33 or newer. At density 3.0, the 16 and
                // 32 dp paddings become 48 and 96 px.
                if (Build.VERSION.SDK_INT >= 33) {
                    BlurHelper.enable(helper)
                    val left = Dp(16.0f).value * it.density
                    val right = Dp(32.0f).value * it.density
                    PaddingHelper.apply(helper, left, right)
                }
            }
            26 -> {
                val scope = p1 as DrawScope
                scope.drawRect(AppTheme.colors().backgroundColor)
            }
            27 -> {
                val companion = MusicService.Companion
                val it = p1 as String
            }
            28 -> {
                val companion = MusicServiceLegacy.Companion
                val it = p1 as String
            }
            else -> {
                // Any kind outside 0 to 28, including negative ones, lands here and expects a
                // Notification.
                val notification = p1 as Notification
                val companion = MusicServiceLegacy.Companion
            }
        }
        return UnitResult.INSTANCE
    }
}
