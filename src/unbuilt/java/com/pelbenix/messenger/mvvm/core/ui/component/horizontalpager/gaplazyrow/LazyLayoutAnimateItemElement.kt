/*
 * Hands three optional animation specs for a lazy layout item (fade-in, placement and fade-out) to
 * a LazyLayoutAnimateItemNode. create builds the node and sets all three specs. update overwrites
 * them on the existing node. Compose compares the old and new elements to decide whether update
 * runs, so equals and hashCode are written over exactly these three specs. inspectableProperties
 * reports the element as "animateItem" for tooling.
 */
package com.pelbenix.messenger.mvvm.core.ui.component.horizontalpager.gaplazyrow

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.IntOffset

internal class LazyLayoutAnimateItemElement(
    val fadeInSpec: FiniteAnimationSpec<Float>?,
    val placementSpec: FiniteAnimationSpec<IntOffset>?,
    val fadeOutSpec: FiniteAnimationSpec<Float>?
) : ModifierNodeElement<LazyLayoutAnimateItemNode>() {
    override fun create(): LazyLayoutAnimateItemNode {
        return LazyLayoutAnimateItemNode().also {
            it.fadeInSpec = fadeInSpec
            it.placementSpec = placementSpec
            it.fadeOutSpec = fadeOutSpec
        }
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "animateItem"
        properties["fadeInSpec"] = fadeInSpec
        properties["placementSpec"] = placementSpec
        properties["fadeOutSpec"] = fadeOutSpec
    }

    /**
     * Assigns all three specs every time, nulls included, without comparing them to the node's
     * current values.
     */
    override fun update(node: LazyLayoutAnimateItemNode) {
        node.fadeInSpec = fadeInSpec
        node.placementSpec = placementSpec
        node.fadeOutSpec = fadeOutSpec
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, even one with the same specs, is unequal. Two elements whose specs are
        // all null are equal.
        if (other !is LazyLayoutAnimateItemElement) return false

        if (fadeInSpec != other.fadeInSpec) return false
        if (placementSpec != other.placementSpec) return false
        if (fadeOutSpec != other.fadeOutSpec) return false

        return true
    }

    override fun hashCode(): Int {
        // A null spec contributes 0, so three null specs hash to (0*31+0)*31+0 = 0, which is
        // consistent with equals.
        var result = fadeInSpec?.hashCode() ?: 0
        result = 31 * result + (placementSpec?.hashCode() ?: 0)
        result = 31 * result + (fadeOutSpec?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LazyLayoutAnimateItemElement(fadeInSpec=$fadeInSpec, placementSpec=$placementSpec, fadeOutSpec=$fadeOutSpec)"
    }
}
