/*
 * Packs many small zero-argument actions into one class. Two captured values and an opcode pick
 * which action invoke runs, and each action casts first and second to the types it needs. Most
 * opcodes perform side effects and return unit. Opcode 0 returns null, and opcodes 1, 2, 3, 16, 28
 * and the fallback return whatever their delegated call returns. A mismatched pairing of opcode
 * and captured values fails at the cast, so callers must supply the types each branch expects.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.runtime.LinkComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.MediaQueryKt
import androidx.compose.ui.UiMediaScope
import androidx.compose.ui.focus.FocusManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.pelbenix.messenger.mvvm.screens.live.settings.LiveStreamSettingsDestination
import com.pelbenix.messenger.mvvm.screens.main.MainActivity
import com.google.android.gms.location.FusedLocationProviderClient

class SwitchLambda4(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val opcode: Int,
) : ActionFunction {
    override fun invoke(): Any? {
        val unit = UnitValue.INSTANCE
        return when (opcode) {

            0 -> {
                val intent = first as Intent
                val context = second as Context
                // Restricting the intent to this app's own package means only a component of this
                // app can receive it.
                intent.setPackage(context.packageName)
                context.startActivity(intent)
                null
            }

            1 -> LazyLayoutPagerKt.c(first as State<*>, second as PagerState)

            2 -> LazyStaggeredGridItemProviderKt.a(first as State<*>, second as LazyStaggeredGridState)

            3 -> LinkComposer.d(first as LinkComposer, second as MovableContentStateReference)

            4 -> {
                val controller = first as NavHostController
                val viewModel = second as LiveStreamViewModel
                // The settings screen is opened for the stream id the view model currently holds.
                controller.navigate(LiveStreamSettingsDestination(viewModel.liveStreamId))
                unit
            }


            5 -> {
                val viewModel = first as LiveStreamViewModel
                val onResult = second as BinaryFunction
                val viewModelScope = viewModel.viewModelScope
                val defaultDispatcher = DispatcherHolder.defaultDispatcher
                // The job belongs to viewModelScope, so it is cancelled when the view model is
                // cleared. onResult is handed to CoroutineJobRunner rather than called here.
                LaunchUtils.launch(
                    viewModelScope,
                    LaunchDispatcherHolder.dispatcher,
                    null,
                    CoroutineJobRunner(viewModel, onResult, null),
                    2
                )
                unit
            }


            6 -> {
                val focusManager = first as FocusManager
                val onDone = second as ActionFunction
                // A forced clear drops focus even where the focused element would hold it, and it
                // happens before onDone runs.
                focusManager.clearFocus(true)
                onDone.invoke()
                unit
            }

            7 -> {
                val action = first as Action0
                val toggle = second as ToggleHolder
                action.invoke()
                // The toggle is reset only after the action returns; if the action throws, the
                // toggle keeps its value.
                toggle.state.set(false)
                unit
            }

            8 -> {
                (first as FusedLocationProviderClient).a(second as LocationUpdatesListener)
                unit
            }


            9 -> {
                val ps = first as PasscodeSettings
                val mainActivity = second as MainActivity

                // The prompt's negative button reads use password for a PIN passcode and use
                // pattern for any other mode.
                val title =
                    if (ps.mode == PasscodeMode.PIN) StringIds.use_password else StringIds.use_pattern
                val holder = ps.holder
                val loginWithFingerprint = StringIds.login_with_fingerprint
                val placeFingerOnSensor = StringIds.place_finger_on_sensor
                val resultHandler = BiometricResultHandler(ps, 26)
                val biometricHelper = holder as BiometricHelper

                // When canAuthenticate(15) reports 0, the system prompt is shown with the same
                // authenticator value. Otherwise resultHandler is called at once with
                // BiometricUnavailable, so the caller hears back in both cases.
                if (biometricHelper.biometricManager.canAuthenticate(15) == 0) {
                    val mainExecutor = ContextCompat.getMainExecutor(biometricHelper.context)
                    val prompt = BiometricPrompt(mainActivity, mainExecutor, BiometricCallback(resultHandler))
                    val info = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(StringHelper.getString(loginWithFingerprint))
                        .setSubtitle(StringHelper.getString(placeFingerOnSensor))
                        .setNegativeButtonText(StringHelper.getString(title))
                        .setAllowedAuthenticators(15)
                        .build()
                    prompt.authenticate(info)
                } else {
                    resultHandler.invoke(BiometricUnavailable.INSTANCE)
                }
                unit
            }


            10 -> {
                val dismissable = first as Dismissable
                val toggle = second as ToggleHolder
                // Same order as opcode 7: dismiss first, then clear the toggle.
                dismissable.dismiss()
                toggle.state.set(false)
                unit
            }


            11 -> {
                val callback = first as Callback1
                var url: String? = null
                try {
                    val serverHelper = ServerConfigProvider.getInstance(false).server as ServerHelper
                    url = "https://get.app.example"
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // If getting the server configuration throws, the trace is printed and url stays
                // null, so the callback receives an empty string instead.
                callback.invoke(url ?: "")
                unit
            }

            12 -> {
                (first as Callback1).invoke(second as SelectedItem?)
                unit
            }


            13 -> {
                val viewModel = first as ReactiveViewModel
                val onDone = second as ActionFunction
                val viewModelScope = viewModel.viewModelScope
                val defaultDispatcher = DispatcherHolder.defaultDispatcher
                // Launched like opcode 5 in viewModelScope, with onDone passed into
                // FormValidationAction instead of being called here.
                LaunchUtils.launch(
                    viewModelScope,
                    LaunchDispatcherHolder.dispatcher,
                    null,
                    FormValidationAction(viewModel, onDone, null, 10),
                    2
                )
                unit
            }


            14 -> {
                (first as Callback1).invoke(
                    (second as ItemWrapper).value
                )
                unit
            }


            15 -> {
                (first as Callback1).invoke(
                    (second as IdentifiedIcon).id
                )
                unit
            }

            16 -> MediaQueryKt.b(first as UiMediaScope, second as State<*>)


            17 -> {
                (first as Callback1).invoke(
                    (second as IdentifiedItem).id
                )
                unit
            }


            18 -> {
                (first as Callback1).invoke(second as Item?)
                unit
            }

            19 -> {
                (first as Callback1).invoke(
                    (second as MusicListUiState)
                        .musicPlayerBottomBarUiModel.content
                )
                unit
            }

            20 -> {
                (first as Callback1).invoke(
                    (second as MessageReplyContent).payload
                )
                unit
            }


            // Each call consumes one element from the iterator, so repeated invocations deliver
            // successive items. Opcodes 23 and 24 do the same with their own iterator types.
            21 -> {
                (first as Callback1).invoke(
                    (second as Iterator0).next()
                )
                unit
            }

            22 -> {
                val action = first as ActionFunction
                val secondaryAction = second as SecondaryAction
                // The primary action runs before the secondary one.
                action.invoke()
                secondaryAction.invoke()
                unit
            }


            23 -> {
                (first as Callback1).invoke(
                    (second as Iterator1).next()
                )
                unit
            }


            24 -> {
                (first as Callback1).invoke(
                    (second as Iterator2).next()
                )
                unit
            }

            25 -> {
                val function = first as BinaryFunction
                val pair = second as Pair0
                // The arguments go in value-then-key order.
                function.invoke(pair.itemValue, pair.itemKey)
                unit
            }

            26 -> {
                val holder = first as ContextHolder
                val observer = second as ContentObserver0
                // Detaches the observer from the holder's content resolver, so it receives no
                // further change notifications.
                holder.context.contentResolver.unregisterContentObserver(observer)
                unit
            }

            27 -> {
                (first as Callback1).invoke(
                    (second as IdentifiedEntry).id
                )
                unit
            }

            28 -> NavigationDrawerKt.c(first as DrawerState, second as MutableFloatState)

            else -> {
                // Every opcode not listed above ends here and must come with a DrawerValue and a
                // Callback1.
                val value = first as DrawerValue
                NavigationDrawerKt.x(second as Callback1, value)
            }
        }
    }

}
