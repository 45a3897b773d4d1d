/*
 * Passes a Float size and optional width and height State holders to a ParentSizeNode. create sets
 * them on a new node, and update overwrites them on the existing one. Equality and hashing cover
 * size, width and height but not name, so two elements that differ only in name count as equal.
 */
package com.pelbenix.messenger.mvvm.core.ui.component.horizontalpager.gaplazyrow

import androidx.compose.runtime.State
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal class ParentSizeElement(
    val size: Float,
    val width: State<Int>? = null,
    val height: State<Int>? = null,
    val name: String,
) : ModifierNodeElement<ParentSizeNode>() {
    override fun create(): ParentSizeNode = ParentSizeNode()
        .also {
            it.size = size
            it.width = width
            it.height = height
        }

    /**
     * Folds width, then height, then size using factor 31. A null State contributes 0.
     */
    override fun hashCode(): Int {
        return ((width?.hashCode() ?: 0) * 31 +
            (height?.hashCode() ?: 0)) * 31 +
            size.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ParentSizeElement &&
            size == other.size &&
            width == other.width &&
            height == other.height
    }

    override fun InspectorInfo.inspectableProperties() {
        // name only labels the element in inspector output, with size shown as its value.
        this.name = this@ParentSizeElement.name
        value = size
    }

    override fun update(node: ParentSizeNode) {
        node.size = size
        node.width = width
        node.height = height
    }
}
