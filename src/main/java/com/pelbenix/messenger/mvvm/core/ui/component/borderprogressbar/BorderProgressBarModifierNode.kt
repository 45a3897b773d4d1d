package com.pelbenix.messenger.mvvm.core.ui.component.borderprogressbar

import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.unit.Dp

/**
 * Draws a rounded border as a progress bar: the whole outline in [backgroundColor], and the first
 * [progress] (0..1) of its length, clockwise along the outline, in [progressColor].
 */
class BorderProgressBarModifierNode(
    var progress: Float,
    var strokeWidth: Dp,
    var cornerRadius: Dp,
    var progressColor: Color,
    var backgroundColor: Color
) : DelegatingNode() {

    // The outline and its measured segment are rebuilt only when the element invalidates this
    // cache or the size changes, not on every frame.
    val cacheDrawNode: CacheDrawModifierNode = delegate(CacheDrawModifierNode {
        val stroke = strokeWidth.toPx()
        // The stroke is centred on the path, so the outline is inset by half of it to stay inside.
        val inset = stroke / 2
        val radius = (cornerRadius.toPx() - inset).coerceAtLeast(0f)
        val outline = Path().apply {
            addRoundRect(
                RoundRect(
                    Rect(Offset(inset, inset), Offset(size.width - inset, size.height - inset)),
                    CornerRadius(radius)
                )
            )
        }
        val measure = PathMeasure().apply { setPath(outline, false) }
        val done = Path()
        measure.getSegment(0f, measure.length * progress.coerceIn(0f, 1f), done, true)
        val style = Stroke(width = stroke)
        onDrawWithContent {
            drawContent()
            drawPath(outline, backgroundColor, style = style)
            drawPath(done, progressColor, style = style)
        }
    })
}
