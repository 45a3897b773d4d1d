/*
 * A one-argument function whose index picks one of many unrelated small lambdas: navigation
 * helpers, screen test tags, OkHttp client settings and layout helpers. Each case casts the
 * argument to the type it needs, so pairing an index with the wrong argument throws
 * ClassCastException. Cases that only apply a setting return UnitResult.INSTANCE. Indexes 15 and
 * 16 work together, with 15 creating a 16 to configure its pop. Any index not listed, including
 * negatives, falls to the OverscrollKt default.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.foundation.OverscrollKt;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.node.ObserverNodeOwnerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModelKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import androidx.navigation.compose.NavHostKt;
import androidx.navigation.internal.NavControllerImpl;

import okhttp3.OkHttpClient;

public final class NavigationLambdaDispatcher implements Callback1 {
    public final int index;

    public NavigationLambdaDispatcher(int i) {
        index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                return NavBackStackEntryProviderKt.a((CreationExtras) obj);
            case 1:
                return NavController.a((Context) obj);
            case 2:
                return NavControllerImpl.j((NavDestination) obj);
            case 3:
                return NavControllerImpl.k((NavDestination) obj);
            case 4:
                return NavControllerImpl.m((NavDestination) obj);
            case 5:
                return NavControllerViewModelKt.a((CreationExtras) obj);
            case 6:
                return ((NavDestination.Companion) null).a((NavDestination) obj);
            case 7:
                return NavGraphBuilder.a((NavDestination) obj);
            case 8:
                return NavHostKt.t((AnimatedContentTransitionScope) obj);
            case 9:
                return NavHostKt.j((AnimatedContentTransitionScope) obj);
            case 10:
                return NavHostKt.y((AnimatedContentTransitionScope) obj);
            case 11:
                return NavHostKt.c((NavBackStackEntry) obj);
            case 12:
                return NavHostKt.k((AnimatedContentTransitionScope) obj);
            case 13:
                return NavHostKt.p((AnimatedContentTransitionScope) obj);
            case 14:
                return NavHostKt.o((AnimatedContentTransitionScope) obj);
            case 15: {
                // Navigation options: pop back to id 0, with the case-16 builder making the pop
                // inclusive so that entry is removed too. launchSingleTop stops a second copy of
                // the destination from being stacked on top of itself.
                final NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                navOptionsBuilder.getClass();
                navOptionsBuilder.popUpTo(0, new NavigationLambdaDispatcher(16));
                navOptionsBuilder.setLaunchSingleTop(true);
                return UnitResult.INSTANCE;
            }
            case 16: {
                final PopUpToBuilder popUpToBuilder = (PopUpToBuilder) obj;
                popUpToBuilder.getClass();
                popUpToBuilder.setInclusive(true);
                return UnitResult.INSTANCE;
            }
            case 17: {
                final SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                // Test tags 17, 18, 21 and 24 differ only in the tag string passed to applyTag.
                AnimatedEntryScope.applyTag(semanticsPropertyReceiver, semanticsPropertyReceiver, true, semanticsPropertyReceiver, "newchatscreenbackcomponent_id");
                return UnitResult.INSTANCE;
            }
            case 18: {
                final SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                AnimatedEntryScope.applyTag(semanticsPropertyReceiver, semanticsPropertyReceiver, true, semanticsPropertyReceiver, "newchatcontactlistcontainer_id");
                return UnitResult.INSTANCE;
            }
            case 19: {
                // Cases 19 and 20 are key and value selectors, and each throws on a null entry
                // before reading the field.
                final KeyedEntry keyedEntry = (KeyedEntry) obj;
                keyedEntry.getClass();
                return keyedEntry.key;
            }
            case 20: {
                final ValueEntry valueEntry = (ValueEntry) obj;
                valueEntry.getClass();
                return valueEntry.value;
            }
            case 21: {
                final SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                AnimatedEntryScope.applyTag(semanticsPropertyReceiver, semanticsPropertyReceiver, true, semanticsPropertyReceiver, "newchatscreen_id");
                return UnitResult.INSTANCE;
            }
            case 22:
                return NodeCoordinator.f((NodeCoordinator) obj);
            case 23:
                return NodeCoordinator.g((NodeCoordinator) obj);
            case 24:
                final SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj;
                AnimatedEntryScope.applyTag(semanticsPropertyReceiver, semanticsPropertyReceiver, true, semanticsPropertyReceiver, "nongapcontactitem_id");
                return UnitResult.INSTANCE;
            case 25:
                return ObserverNodeOwnerScope.a((ObserverNodeOwnerScope) obj);
            case 26:
                // Client settings: no HTTP or HTTPS redirects are followed, and a request is
                // retried after a failed connection.
                OkHttpClient.Builder builder = (OkHttpClient.Builder) obj;
                builder.getClass();
                builder.followRedirects(false);
                builder.followSslRedirects(false);
                builder.retryOnConnectionFailure(true);
                return UnitResult.INSTANCE;
            case 27:
                ((OkHttpClient) obj).getClass();
                return UnitResult.INSTANCE;
            case 28:
                ((Placeable.PlacementScope) obj).getClass();
                return UnitResult.INSTANCE;
            default:
                return OverscrollKt.a((CompositionLocalAccessorScope) obj);
        }
    }
}
