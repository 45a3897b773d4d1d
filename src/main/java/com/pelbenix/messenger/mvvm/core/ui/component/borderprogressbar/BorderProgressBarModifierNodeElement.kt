/*
 * Carries the border progress bar's inputs (progress, stroke width, corner radius and two colors)
 * into a Compose modifier node. Compose calls create to build a BorderProgressBarModifierNode.
 * When a new element compares unequal to the old one, Compose instead passes the existing node to
 * update. Because this is a data class, that comparison covers all five properties. Update copies
 * only the values that changed and invalidates the node's cached drawing so the border is redrawn
 * with them.
 */
package com.pelbenix.messenger.mvvm.core.ui.component.borderprogressbar

import android.annotation.SuppressLint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSubtree
import androidx.compose.ui.unit.Dp

@SuppressLint("ModifierNodeInspectableProperties")
data class BorderProgressBarModifierNodeElement(
    val progress: Float,
    val strokeWidth: Dp,
    val cornerRadius: Dp,
    val progressColor: Color,
    val backgroundColor: Color
) : ModifierNodeElement<BorderProgressBarModifierNode>() {

    override fun create(): BorderProgressBarModifierNode {
        return BorderProgressBarModifierNode(
            progress = progress,
            strokeWidth = strokeWidth,
            cornerRadius = cornerRadius,
            progressColor = progressColor,
            backgroundColor = backgroundColor
        )
    }

    override fun update(node: BorderProgressBarModifierNode) {
        val cacheDrawNode = node.cacheDrawNode

        // A progress change also calls invalidateSubtree on cacheDrawNode. The other four
        // properties only invalidate the draw cache.
        if (node.progress != progress) {
            node.progress = progress
            cacheDrawNode.invalidateDrawCache()
            cacheDrawNode.invalidateSubtree()
        }
        if (node.strokeWidth != strokeWidth) {
            node.strokeWidth = strokeWidth
            cacheDrawNode.invalidateDrawCache()
        }
        if (node.cornerRadius != cornerRadius) {
            node.cornerRadius = cornerRadius
            cacheDrawNode.invalidateDrawCache()
        }
        if (node.progressColor != progressColor) {
            node.progressColor = progressColor
            cacheDrawNode.invalidateDrawCache()
        }
        if (node.backgroundColor != backgroundColor) {
            node.backgroundColor = backgroundColor
            cacheDrawNode.invalidateDrawCache()
        }
    }

}
