/*
 * Places the children of one flow-layout line, indices startIndex until endIndex, when invoked as
 * a placement lambda. Each child's cross-axis position comes from the measure policy plus this
 * line's offset, and its main-axis position is read from mainAxisPositions.
 */
package unnamed

import androidx.compose.foundation.layout.FlowLineMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

class FlowLinePlacement(
    val offsets: IntArray?,
    val offsetIndex: Int,
    val startIndex: Int,
    val endIndex: Int,
    val placeables: Array<Placeable>,
    val measurePolicy: FlowLineMeasurePolicy,
    val crossAxisSize: Int,
    val layoutDirection: LayoutDirection,
    val availableSize: Int,
    val mainAxisPositions: IntArray
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Without an offsets array the line sits at cross-axis zero.
        val offset = offsets?.get(offsetIndex) ?: 0
        for (index in startIndex until endIndex) {
            val placeable = placeables[index]
            val crossAxisPos =
                offset +
                    measurePolicy.getCrossAxisPosition(
                        placeable,
                        crossAxisSize,
                        layoutDirection,
                        availableSize
                    )
            with(scope) {
                // Horizontal flows use the main axis as x and vertical ones swap the two, so entry
                // index - startIndex (0 for the line's first child) becomes y.
                if (measurePolicy.isHorizontal) {
                    placeable.place(
                        mainAxisPositions[index - startIndex],
                        crossAxisPos
                    )
                } else {
                    placeable.place(
                        crossAxisPos,
                        mainAxisPositions[index - startIndex]
                    )
                }
            }
        }
    }
}
