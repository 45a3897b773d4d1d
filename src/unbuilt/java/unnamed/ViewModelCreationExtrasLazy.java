/*
 * Supplies the CreationExtras for a view model from an owner resolved through a lazy value: if the
 * owner offers a default view model provider factory, its default extras are returned, otherwise
 * the empty extras.
 */
package unnamed;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationExtrasLazy extends FunctionBase implements ActionFunction {
    public final LazyValue ownerFragment;

    public ViewModelCreationExtrasLazy(LazyValue lazyValue) {
        super(0);
        this.ownerFragment = lazyValue;
    }

    @Override // unnamed.ActionFunction
    public final Object invoke() {
        // The owner is looked up again through the fragment view model helper on each invoke.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt._access$viewModels$lambda_1(this.ownerFragment);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Empty extras are the fallback whenever the owner does not implement
        // HasDefaultViewModelProviderFactory.
        return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
