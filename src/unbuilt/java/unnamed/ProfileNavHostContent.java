/*
 * Renders one of five navigation destinations as the content function of a navigation host,
 * choosing the branch by the screenId fixed at construction. Every branch follows the same steps.
 * It casts the four arguments to the animated scope, back-stack entry, composer and change flags,
 * and opens a trace section when tracing is on. It then looks up the ViewModelStoreOwner from the
 * composition, obtains a Hilt-built view model scoped to it, and remembers a navigation action
 * tied to navController. Finally it hands these to that screen's render function. All branches
 * share navController and onNavigate; the view model type, the action and the render function
 * differ.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.hilt.lifecycle.viewmodel.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

/**
 * It is a four-argument function so one instance can be passed where composable destination
 * content is expected. The arguments arrive as Object and are cast inside each branch.
 */
public final class ProfileNavHostContent implements SuspendFunction4 {
    /**
     * Selects the branch in invoke. Values 0 to 3 pick the profile, settings, channel add-member
     * and contact view models. Any other value, including the 4 set by the two-argument
     * constructor, falls to the default SettingsState branch.
     */
    public final int screenId;
    /**
     * Captured into each remembered navigation action. A different instance on recomposition
     * causes that action to be rebuilt.
     */
    public final NavHostController navController;
    /**
     * Passed straight to the render functions in cases 0 to 3. In the default branch it is folded
     * together with navController into one SettingsNavigationLambda instead.
     */
    public final Callback onNavigate;

    /**
     * Fixes screenId at 4, so instances built this way always run the default branch.
     */
    public ProfileNavHostContent(Callback onNavigate, NavHostController navController) {
        this.screenId = 4;
        this.onNavigate = onNavigate;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.screenId) {
            case 0:
                Unit unit = Unit.INSTANCE;
                AnimatedContentScope animatedContentScope = (AnimatedContentScope) p1;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                // checkedInt takes the boxed change flags from p4 along with the scope and entry.
                // Its result is used only as the dirty argument of traceEventStart.
                int intValue2 = ComposableArgs.checkedInt((Integer) p4, animatedContentScope, navBackStackEntry);
                // The trace call is guarded so no section is opened when no tracer is active. The
                // key and label only identify this composable in trace output.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1460629789, intValue2, -1, "com.pelbenix.messenger.mvvm.screens.profile.ProfileNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileNavHost.kt:502)");
                }
                int i = LocalViewModelStoreOwner.$stable;
                LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
                // The owner comes from the composition local and is null when nothing higher in
                // the tree provided one.
                ViewModelStoreOwner current = localViewModelStoreOwner.getCurrent(composer, i);
                // Without an owner no view model can be obtained. The branch reports this through
                // Logger.error and returns null instead of Unit, rendering nothing.
                if (current == null) {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    unit = null;
                } else {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, composer, 0);
                    boolean z = current instanceof HasDefaultViewModelProviderFactory;
                    // Owners that supply default creation extras pass them to the factory.
                    // Otherwise CreationExtras.Empty is used, so the factory sees no extras.
                    CreationExtras defaultViewModelCreationExtras = z ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    // viewModel returns the instance already held in the owner's store when there
                    // is one, so the same ProfileViewModel survives recomposition; the Hilt
                    // factory is called only when the store has none. The null key makes the
                    // library use its default key for the class.
                    ProfileViewModel profileViewModel = (ProfileViewModel) ViewModelKt.viewModel(ClassReferences.kotlinClassOf(ProfileViewModel.class), current, null, createHiltViewModelFactory, defaultViewModelCreationExtras, composer, 0, 0);
                    NavHostController navHostController = this.navController;
                    // changedInstance compares navController by identity with the value recorded
                    // on the previous composition.
                    boolean changedInstance = composer.changedInstance(navHostController);
                    Object navActionLambda = composer.rememberedValue();
                    // The action is rebuilt on first composition, when the slot still holds the
                    // Empty sentinel, or when navController is a different instance. Otherwise the
                    // stored object is reused, so the render function receives the same action
                    // each time.
                    if (changedInstance || navActionLambda == Composer.Companion.getEmpty()) {
                        // The second argument is a per-branch tag handed to NavActionLambda: 0
                        // here, and 3, 5 and 2 in cases 1 to 3.
                        navActionLambda = new NavActionLambda(this.navController, 0);
                        composer.updateRememberedValue(navActionLambda);
                    }
                    AnimatedEntryScope.render(profileViewModel, (ActionFunction) navActionLambda, this.onNavigate, composer, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit when the screen was rendered, null when no owner was found.
                return unit;
            // Same steps as case 0, with SettingsViewModel, action tag 3 and ChatRoute.render.
            case 1:
                Unit unit2 = Unit.INSTANCE;
                AnimatedContentScope animatedContentScope2 = (AnimatedContentScope) p1;
                NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) p2;
                Composer composer2 = (Composer) p3;
                int intValue4 = ComposableArgs.checkedInt((Integer) p4, animatedContentScope2, navBackStackEntry2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1890976062, intValue4, -1, "com.pelbenix.messenger.mvvm.screens.profile.ProfileNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileNavHost.kt:512)");
                }
                int i4 = LocalViewModelStoreOwner.$stable;
                LocalViewModelStoreOwner localViewModelStoreOwner2 = LocalViewModelStoreOwner.INSTANCE;
                ViewModelStoreOwner current2 = localViewModelStoreOwner2.getCurrent(composer2, i4);
                if (current2 == null) {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    unit2 = null;
                } else {
                    ViewModelProvider.Factory createHiltViewModelFactory2 = HiltViewModelKt.createHiltViewModelFactory(current2, composer2, 0);
                    CreationExtras defaultViewModelCreationExtras2 = current2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    SettingsViewModel settingsViewModel = (SettingsViewModel) ViewModelKt.viewModel(ClassReferences.kotlinClassOf(SettingsViewModel.class), current2, null, createHiltViewModelFactory2, defaultViewModelCreationExtras2, composer2, 0, 0);
                    NavHostController navHostController2 = this.navController;
                    boolean changedInstance2 = composer2.changedInstance(navHostController2);
                    Object navActionLambda2 = composer2.rememberedValue();
                    if (changedInstance2 || navActionLambda2 == Composer.Companion.getEmpty()) {
                        navActionLambda2 = new NavActionLambda(this.navController, 3);
                        composer2.updateRememberedValue(navActionLambda2);
                    }
                    ChatRoute.render(settingsViewModel, (ActionFunction) navActionLambda2, this.onNavigate, composer2, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit2;
            // Same steps as case 0, with ChannelAddMemberViewModel, action tag 5 and
            // ChannelAddMemberRoute.render.
            case 2:
                Unit unit3 = Unit.INSTANCE;
                AnimatedContentScope animatedContentScope3 = (AnimatedContentScope) p1;
                NavBackStackEntry navBackStackEntry3 = (NavBackStackEntry) p2;
                Composer composer3 = (Composer) p3;
                int intValue6 = ComposableArgs.checkedInt((Integer) p4, animatedContentScope3, navBackStackEntry3);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(252259869, intValue6, -1, "com.pelbenix.messenger.mvvm.screens.profile.ProfileNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileNavHost.kt:570)");
                }
                int i5 = LocalViewModelStoreOwner.$stable;
                LocalViewModelStoreOwner localViewModelStoreOwner3 = LocalViewModelStoreOwner.INSTANCE;
                ViewModelStoreOwner current3 = localViewModelStoreOwner3.getCurrent(composer3, i5);
                if (current3 == null) {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    unit3 = null;
                } else {
                    ViewModelProvider.Factory createHiltViewModelFactory3 = HiltViewModelKt.createHiltViewModelFactory(current3, composer3, 0);
                    CreationExtras defaultViewModelCreationExtras3 = current3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current3).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    ChannelAddMemberViewModel channelAddMemberViewModel = (ChannelAddMemberViewModel) ViewModelKt.viewModel(ClassReferences.kotlinClassOf(ChannelAddMemberViewModel.class), current3, null, createHiltViewModelFactory3, defaultViewModelCreationExtras3, composer3, 0, 0);
                    NavHostController navHostController3 = this.navController;
                    boolean changedInstance3 = composer3.changedInstance(navHostController3);
                    Object navActionLambda3 = composer3.rememberedValue();
                    if (changedInstance3 || navActionLambda3 == Composer.Companion.getEmpty()) {
                        navActionLambda3 = new NavActionLambda(this.navController, 5);
                        composer3.updateRememberedValue(navActionLambda3);
                    }
                    ChannelAddMemberRoute.render(channelAddMemberViewModel, (ActionFunction) navActionLambda3, this.onNavigate, composer3, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit3;
            // Same steps as case 0, with ContactViewModel, action tag 2 and ContactRoute.render.
            case 3:
                Unit unit4 = Unit.INSTANCE;
                AnimatedContentScope animatedContentScope4 = (AnimatedContentScope) p1;
                NavBackStackEntry navBackStackEntry4 = (NavBackStackEntry) p2;
                Composer composer4 = (Composer) p3;
                int intValue8 = ComposableArgs.checkedInt((Integer) p4, animatedContentScope4, navBackStackEntry4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-625423545, intValue8, -1, "com.pelbenix.messenger.mvvm.screens.profile.ProfileNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileNavHost.kt:580)");
                }
                int i6 = LocalViewModelStoreOwner.$stable;
                LocalViewModelStoreOwner localViewModelStoreOwner4 = LocalViewModelStoreOwner.INSTANCE;
                ViewModelStoreOwner current4 = localViewModelStoreOwner4.getCurrent(composer4, i6);
                if (current4 == null) {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    unit4 = null;
                } else {
                    ViewModelProvider.Factory createHiltViewModelFactory4 = HiltViewModelKt.createHiltViewModelFactory(current4, composer4, 0);
                    CreationExtras defaultViewModelCreationExtras4 = current4 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current4).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    ContactViewModel contactViewModel = (ContactViewModel) ViewModelKt.viewModel(ClassReferences.kotlinClassOf(ContactViewModel.class), current4, null, createHiltViewModelFactory4, defaultViewModelCreationExtras4, composer4, 0, 0);
                    NavHostController navHostController4 = this.navController;
                    boolean changedInstance4 = composer4.changedInstance(navHostController4);
                    Object navActionLambda4 = composer4.rememberedValue();
                    if (changedInstance4 || navActionLambda4 == Composer.Companion.getEmpty()) {
                        navActionLambda4 = new NavActionLambda(this.navController, 2);
                        composer4.updateRememberedValue(navActionLambda4);
                    }
                    ContactRoute.render(contactViewModel, (ActionFunction) navActionLambda4, this.onNavigate, composer4, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit4;
            // Reached for screenId 4 and for any value outside 0 to 3. The view model type is
            // SettingsState, and onNavigate is not passed on directly but wrapped, with
            // navController, into the remembered action.
            default:
                Unit unit5 = Unit.INSTANCE;
                AnimatedContentScope animatedContentScope5 = (AnimatedContentScope) p1;
                NavBackStackEntry navBackStackEntry5 = (NavBackStackEntry) p2;
                Composer composer5 = (Composer) p3;
                int intValue10 = ComposableArgs.checkedInt((Integer) p4, animatedContentScope5, navBackStackEntry5);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2037267955, intValue10, -1, "com.pelbenix.messenger.mvvm.screens.settings.SettingsNavHost.<anonymous>.<anonymous>.<anonymous> (SettingsNavHost.kt:455)");
                }
                int i7 = LocalViewModelStoreOwner.$stable;
                LocalViewModelStoreOwner localViewModelStoreOwner5 = LocalViewModelStoreOwner.INSTANCE;
                ViewModelStoreOwner current5 = localViewModelStoreOwner5.getCurrent(composer5, i7);
                if (current5 == null) {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    unit5 = null;
                } else {
                    ViewModelProvider.Factory createHiltViewModelFactory5 = HiltViewModelKt.createHiltViewModelFactory(current5, composer5, 0);
                    CreationExtras defaultViewModelCreationExtras5 = current5 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current5).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                    SettingsState settingsState = (SettingsState) ViewModelKt.viewModel(ClassReferences.kotlinClassOf(SettingsState.class), current5, null, createHiltViewModelFactory5, defaultViewModelCreationExtras5, composer5, 0, 0);
                    Callback callback = this.onNavigate;
                    NavHostController navHostController5 = this.navController;
                    // Bitwise | rather than || makes both comparisons always run, so each records
                    // its current value with the composer. The action is rebuilt when onNavigate
                    // differs by equality or navController differs by identity.
                    boolean changed = composer5.changed(callback) | composer5.changedInstance(navHostController5);
                    Object navActionLambda5 = composer5.rememberedValue();
                    if (changed || navActionLambda5 == Composer.Companion.getEmpty()) {
                        navActionLambda5 = new SettingsNavigationLambda(this.onNavigate, this.navController);
                        composer5.updateRememberedValue(navActionLambda5);
                    }
                    // Unlike the other render functions, this one takes the action first and the
                    // state second. It gets no separate onNavigate because the action already
                    // carries it.
                    SettingsRoute.render((Callback) navActionLambda5, settingsState, composer5, 64);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit5;
        }
    }

    /**
     * Explicit-branch constructor. i becomes screenId without a range check, so any value outside
     * 0 to 3 renders the default branch.
     */
    public ProfileNavHostContent(NavHostController navHostController, Callback callback, int i) {
        this.screenId = i;
        this.navController = navHostController;
        this.onNavigate = callback;
    }
}
