/*
 * Supplies the composable body for one navigation destination, chosen by routeId: 0 to 6 each pick
 * a screen, and any other value falls to the chat room screen. Every branch follows the same
 * order: read LocalViewModelStoreOwner, get a Hilt view model scoped to it, remember the callback
 * objects built from navController, navigationHandler or the view model, then call the screen's
 * content function. If no owner is present, the branch only logs an error and draws nothing. Route
 * 5 also reads a selection result from the current back stack entry's saved state and runs an
 * effect whenever that result changes.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavRouteContent(
    val navController: NavHostController,
    val navigationHandler: ActionFunction,
    val routeId: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Composable content of the navigation route selected by [routeId].
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // navigationHandler is passed through unchanged and is also used as a remember key, so
        // wrappers built from it are rebuilt only if the handler instance changes.
        val contentForRouteId = navigationHandler
        when (routeId) {
            0 -> {
                // CallLog route
                val owner = LocalViewModelStoreOwner.current
                // hiltViewModel needs a non-null owner, so this branch skips the screen entirely
                // rather than composing it without a view model.
                if (owner != null) {
                    val viewModel: CallLogViewModel = hiltViewModel(owner)

                    // Keyed on navController, the callback keeps one instance across
                    // recompositions, so the screen does not receive a new object on every pass.
                    // It is replaced only when the controller changes.
                    val onNavigateToSettingsCallback = remember(navController) {
                        NavigationCallback(navController, 0)
                    }

                    // The second argument is passed as null here, and the last one wraps the route
                    // handler, remembered against that handler.
                    CallLogScreen.Content(
                        viewModel,
                        null,
                        onNavigateToSettingsCallback,
                        remember(contentForRouteId) { RouteAction(contentForRouteId, 9) }
                    )
                } else {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            1 -> {
                // Login route
                val owner = LocalViewModelStoreOwner.current
                if (owner != null) {
                    val viewModel: LoginViewModel = hiltViewModel(owner)

                    // Both callbacks take the same controller but different codes, so each is a
                    // distinct remembered object. The raw handler goes straight to the screen.
                    val callbackForLoginSuccess = remember(navController) { NavRouteHandler(navController, 24) }
                    val onForgotPasswordClick = remember(navController) { NavBackHandler(navController, 6) }

                    LoginScreen.Content(
                        viewModel,
                        callbackForLoginSuccess,
                        onForgotPasswordClick,
                        contentForRouteId,
                        null
                    )
                } else {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            2 -> {
                // MusicPlayer route
                val owner = LocalViewModelStoreOwner.current
                if (owner != null) {
                    val viewModel: MusicPlayerViewModel = hiltViewModel(owner)

                    val onTrackClickCallback = remember(navController) { NavRouteHandler(navController, 25) }

                    MusicPlayerScreen.Content(
                        viewModel,
                        onTrackClickCallback,
                        contentForRouteId,
                        null
                    )
                } else {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            3 -> {
                // Profile route
                val owner = LocalViewModelStoreOwner.current
                if (owner != null) {
                    val viewModel: ProfileViewModel = hiltViewModel(owner)

                    // Keyed on both navController and viewModel, so a new view model instance also
                    // yields a fresh callback bound to it.
                    val onNavigateToSettingsCallback = remember(navController, viewModel) {
                        ProfileRouteHandler(navController, viewModel, 8)
                    }

                    val onNavigateToPaymentsCallback = remember(navController) { NavActionLambda(navController, 1) }

                    ByteBufferUtils.ProfileContent(
                        viewModel,
                        onNavigateToSettingsCallback,
                        onNavigateToPaymentsCallback,
                        contentForRouteId
                    )
                } else {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            4 -> {
                // Profile route
                val owner = LocalViewModelStoreOwner.current
                if (owner != null) {
                    val viewModel: ProfileSettingsViewModel = hiltViewModel(owner)

                    val onBackClickCallback = remember(navController, viewModel) { ProfileRouteHandler(navController, viewModel, 6) }
                    val onNavigateToCallLogCallback = remember(navController) { NavRouteHandler(navController, 28) }

                    ProfileSettingsScreens.Profile(
                        viewModel,
                        onBackClickCallback,
                        onNavigateToCallLogCallback,
                        contentForRouteId
                    )
                } else {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            5 -> {
                // Settings route receiving the chat room selection result
                val owner = LocalViewModelStoreOwner.current
                if (owner != null) {
                    val viewModel: SelectChatRoomViewModel = hiltViewModel(owner)

                    // Observe the result handed back by the previous screen, if there is one
                    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
                    // getStateFlow starts at null when the key is unset, so result.value stays
                    // null until a list is stored under select_chatroom_result.
                    val result: State<List<*>?> =
                        savedStateHandle?.getStateFlow<List<*>?>("select_chatroom_result", null)?.collectAsState()
                            ?: remember { mutableStateOf<List<*>?>(null) }

                    val resultValue = result.value
                    // The effect object is rebuilt only when the view model, the state holder or
                    // the saved state handle changes, not on each new result value.
                    val effect = remember(viewModel, result, savedStateHandle) {
                        SelectResultEffect(viewModel, savedStateHandle, result, null, 2)
                    }
                    // The effect runs on first composition, with resultValue possibly null, and
                    // restarts each time a different list arrives, so a newly delivered result is
                    // handled once per change.
                    LaunchedEffect(resultValue, effect)

                    val onBackClickCallback = remember(navController) { SelectResultCallback(navController, 3) }
                    val onChatRoomClickCallback = remember(navController) { SelectResultFunction(navController, 1) }
                    // This is the only callback in this route keyed on the handler too, since its
                    // wrapper holds both the controller and the handler.
                    val onQrScannerClickCallback = remember(navController, contentForRouteId) { SettingsRouteHandler(navController, contentForRouteId, 6) }

                    SelectChatRoomScreen.Content(
                        viewModel,
                        onBackClickCallback,
                        onChatRoomClickCallback,
                        onQrScannerClickCallback,
                        null
                    )
                } else {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            6 -> {
                // Settings route
                val owner = LocalViewModelStoreOwner.current
                if (owner != null) {
                    val viewModel: SettingsViewModel = hiltViewModel(owner)

                    // Both callbacks share the wrapper type and inputs and differ only in the code
                    // passed, so the screen gets two distinct remembered objects.
                    val onBackClickCallback = remember(navController, contentForRouteId) { SettingsRouteHandler(navController, contentForRouteId, 3) }
                    val onNavigateToProfileCallback = remember(navController, contentForRouteId) { SettingsRouteHandler(navController, contentForRouteId, 4) }

                    ProfileSettingsScreens.Settings(
                        viewModel,
                        onBackClickCallback,
                        onNavigateToProfileCallback
                    )
                } else {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
            else -> {
                // Settings route
                val owner = LocalViewModelStoreOwner.current
                // Reached for every routeId outside 0 to 6, negative values included.
                if (owner != null) {
                    val viewModel: ChatRoomViewModel = hiltViewModel(owner)

                    val onNavigateToPlayerCallback = remember(navController, contentForRouteId) { SettingsRouteHandler(navController, contentForRouteId, 2) }
                    val onNavigateToNotificationsCallback = remember(navController) { NavActionLambda(navController, 23) }
                    // Keyed on nothing, this object is created once when this branch first
                    // composes and is never rebuilt while it stays in composition.
                    val staticCallback = remember { BufferPool(12) }

                    SuspendUtils.ChatRoomContent(
                        viewModel,
                        onNavigateToPlayerCallback,
                        onNavigateToNotificationsCallback,
                        staticCallback
                    )
                } else {
                    Logger.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
        }
    }
}
