package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base that wraps its context and inflater with a ComponentContext and builds its
 * component lazily.
 */
public abstract class InjectableFragment extends Fragment implements ComponentHolder {

    public ComponentContext componentContext;

    public boolean contextReady;

    /**
     * volatile so the double-checked locking in generatedComponent publishes a fully built
     * manager.
     */
    public volatile ComponentManager componentManager;

    public final Object componentLock;

    public boolean injected;

    public InjectableFragment() {
        componentLock = new Object();
        contextReady = false;
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked so that only the first caller takes the lock, and exactly one manager is
        // ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host has no context and it was never marked ready. Otherwise
        // it always returns the wrapping context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ComponentContext componentContext = this.componentContext;
        // A re-attach must resolve to the same activity as the first attach, or this check fails.
        StateChecks.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // The flag makes injection happen once across both onAttach overloads and repeated
        // attaches.
        if (!this.injected) {
            this.injected = true;
            final FragmentComponent fragmentComponent = (FragmentComponent) this.generatedComponent();
            // Every subclass must be a ComposeFragment, or the first attach throws
            // ClassCastException.
            final ComposeFragment fragment = (ComposeFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            final FragmentComponent fragmentComponent = (FragmentComponent) this.generatedComponent();
            final ComposeFragment fragment = (ComposeFragment) this;
            fragmentComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the ComponentContext instead of the bare host
        // context.
        return layoutInflater.cloneInContext(new ComponentContext(layoutInflater, this));
    }

    public final void initializeContext() {
        // Built only once. Later calls keep the first context even if the host context changes.
        if (this.componentContext == null) {
            final Context superContext = super.getContext();
            this.componentContext = new ComponentContext(superContext, this);
            this.contextReady = ConstantsI.isContextReady(super.getContext());
        }
    }

}
