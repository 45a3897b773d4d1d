/*
 * Value wrapper around a TextureView whose equality, hash code and text form all delegate to the
 * wrapped view.
 */
package unnamed;

import android.view.TextureView;

public final class TextureViewTarget {
    public final TextureView view;

    public TextureViewTarget(TextureView textureView) {
        // Calling getClass throws NullPointerException on a null view, so a wrapper always holds a
        // view.
        textureView.getClass();
        view = textureView;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextureViewTarget)) {
            return false;
        }
        TextureViewTarget textureViewTarget = (TextureViewTarget) obj;
        // areEqual is a null-tolerant equals; because view is never null here, it reduces to
        // view.equals, which keeps this consistent with hashCode.
        if (kotlin.jvm.internal.Intrinsics.areEqual(view, textureViewTarget.view)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return view.hashCode();
    }

    public final String toString() {
        return "TextureViewTarget(view=" + view + ")";
    }

}
