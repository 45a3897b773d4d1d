/*
 * Holds every argument of one ComposableContent.content call so the call can be repeated later.
 * invoke receives a Composer and an Integer, then calls content again with the stored modifier,
 * paddings, elevation, enabled flag, items, colors, shape and interaction source, passing the
 * stored flag words through RecomposeScopeImplKt.updateChangedFlags. Nothing is recomputed between
 * calls, so every repeat sees the values captured at construction.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class ComposableFunction implements BinaryFunction {
    public final Modifier modifier;
    public final float startPadding;
    public final float endPadding;
    public final float topPadding;
    public final float bottomPadding;
    public final float elevation;
    public final boolean enabled;
    public final List items;
    public final ColorsHolder colors;
    public final ShapeHolder shape;
    public final MutableInteractionSource interactionSource;
    public final int changedFlags;
    public final int defaultChangedFlags;

    public ComposableFunction(Modifier modifier, float startPadding, float endPadding, float topPadding, float bottomPadding, float elevation, boolean enabled, List items, ColorsHolder colors, ShapeHolder shape,
            MutableInteractionSource interactionSource, int changedFlags, int defaultChangedFlags) {
        this.modifier = modifier;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.elevation = elevation;
        this.enabled = enabled;
        this.items = items;
        this.colors = colors;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // o must be a Composer; o1 is cast to Integer and null-checked on the next line, and its
        // value is not otherwise read.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only changedFlags gets its lowest bit set before
        // RecomposeScopeImplKt.updateChangedFlags; defaultChangedFlags goes through that call
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(defaultChangedFlags);
        ComposableContent.content(modifier, startPadding, endPadding, topPadding, bottomPadding, elevation, enabled, items, colors, shape, interactionSource, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
