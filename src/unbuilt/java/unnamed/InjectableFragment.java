/*
 * Base fragment that supplies a per-fragment Hilt component and swaps the framework context and
 * layout inflater for component-aware wrappers. The component manager is created lazily under
 * double-checked locking and shared by every caller. The context wrapper is built once, on first
 * attach or first getContext, and from then on getContext returns it. Both onAttach overloads
 * build the wrapper and then, at most once, fetch the generated component, which requires this
 * object to be a ComposeFragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment base that wraps its context and inflater with Hilt's fragment context wrapper and builds its
 * component lazily.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Null until initializeContext runs after attach; afterwards it is the context handed out by
     * getContext.
     */
    public ContextWrapper componentContext;

    /**
     * Set from the getContext-fix flag when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the framework context is gone.
     */
    public boolean contextReady;

    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards creation of componentManager; final so all threads lock the same object.
     */
    public final Object componentLock;

    /**
     * Keeps the injection step to one run even when both onAttach overloads fire for one attach.
     */
    public boolean injected;

    public InjectableFragment() {
        componentLock = new Object();
        contextReady = false;
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids synchronising on every call; the second check inside the lock
        // stops two threads both building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached and before contextReady is set, this returns null like a plain Fragment;
        // contextReady can only be true once initializeContext has built the wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.initializeContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which stays available to it as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // A first attach passes because no wrapper exists yet; a later attach must use the same
        // activity, or an IllegalStateException with this message is thrown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            final FragmentComponent fragmentComponent = (FragmentComponent) this.generatedComponent();
            // This cast throws ClassCastException for any subclass that is not ComposeFragment.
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
        // Views inflated through this inflater get the component-aware context, not the plain
        // activity context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initializeContext() {
        // Runs only once per instance; later calls keep the first wrapper even if the framework
        // context changes.
        if (this.componentContext == null) {
            // Read from super so this wrapper is built from the framework context, not from this
            // class's overridden getContext.
            final Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
