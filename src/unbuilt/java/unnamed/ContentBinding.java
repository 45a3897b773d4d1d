/*
 * Data-binding base that holds an anchor view, a Squarely view and a CustomTextView from one
 * inflated layout. Subclasses supply the actual binding logic.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.legacy.components.Squarely;

public abstract class ContentBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final View anchorView;

  public final Squarely squarelyView;

  public final CustomTextView textView;

  public ContentBinding(
      View view,
      View anchorView,
      DataBindingComponent _bindingComponent,
      CustomTextView textView,
      Squarely squarelyView) {
    // The 0 is the count of local observable fields this binding tracks.
    super((Object) _bindingComponent, view, 0);
    this.squarelyView = squarelyView;
    this.textView = textView;
    this.anchorView = anchorView;
  }
}
