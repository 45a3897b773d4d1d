/*
 * Holds a two-argument function whose behaviour is picked by the integer kind fixed at
 * construction. On each call, the matching branch casts the stored firstArg and secondArg to the
 * types it expects. Some branches also cast the call arguments p1 and p2. The branch then hands
 * everything to a composable, a navigation call, a file save, a permission wrapper or a library
 * helper. Both constructors fill the same three fields, and nothing checks the stored values until
 * invoke runs, so a kind paired with values of the wrong type fails there with a
 * ClassCastException.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialThemeKt
import androidx.compose.material.TabRowKt
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPainterKt
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.tooling.PreviewActivity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.savedstate.serialization.SavedStateConfiguration
import com.pelbenix.messenger.mvvm.screens.musicplayer.musiclist.MusicListDestination
import com.pelbenix.messenger.mvvm.screens.quickforwardsheet.forward.QuickForwardSheetDestination
import java.io.File
import java.io.FileNotFoundException
import kotlinx.serialization.KSerializer

/**
 * The object itself keeps no mutable state; every result comes from the stored pair plus the two
 * call arguments.
 */
class SwitchLambda3 : BinaryFunction<Any?, Any?, Any?> {
    /**
     * Kinds 0 to 26 each have their own branch in invoke; any other value, including a negative
     * one, falls to the live-view box in the else branch.
     */
    val kind: Int
    /**
     * Stored as Any? so one class can carry unrelated pairs; each branch restores the real types
     * by casting.
     */
    val firstArg: Any?
    val secondArg: Any?

    constructor(firstArg: ActionFunction, secondArg: BoundValue, kind: Int) {
        // The typed constructor stores the ActionFunction as firstArg, so it suits branches that
        // cast firstArg to ActionFunction.
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Branches that never read p1 or p2 ignore them. Side-effect branches end with an explicit
     * Unit, so callers get Unit rather than whatever the underlying call returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any?
 = when (kind) {
        0 -> {
            val callState = secondArg as CallState
            val callback = firstArg as ActionFunction
            // The box content gets the same state and callback, plus the selector 1 for its own
            // dispatch.
            BoxWithConstraints(Modifier.fillMaxSize(), content = BoxContentLambda(callState, callback, 1))
        }
        1 -> {
            val cells = secondArg as GridCells
            val action = firstArg as Arrangement.Vertical
            // Both call arguments are used here, p1 as Density and p2 as Constraints, after the
            // stored cells and arrangement.
            LazyGridDslKt.e(cells, action, p1 as Density, p2 as Constraints)
        }
        2 -> {
            val fieldState = secondArg as FieldState
            val callback = firstArg as Callback1
            // The same FieldState supplies both the displayed text and the link target, laid out
            // left-aligned and left-to-right.
            LinkText(fieldState.text,
                callback,
                link = fieldState,
                textAlign = TextAlign.Left,
                textDirection = TextDirection.Ltr
            )
        }
        3 -> {
            val controller = secondArg as NavHostController
            val forwardState = firstArg as ForwardState
            val action = p1 as Long
            val dialog = p2 as DialogItem
            // The destination combines stored forward data with the dialog's dbKey and the Long
            // from p1, in that order.
            controller.navigate(QuickForwardSheetDestination(forwardState.forwardData, dialog.dbKey, action))
        }
        4 -> {
            val handler = secondArg as MediaHandler
            val action = firstArg as Context
            val path = p1 as String
            val fileName = p2 as String
            // The save callback is built from the stored Context with selector 5; the handler
            // receives the path first and the file name second.
            handler.saveFile(path, fileName, FileSaveCallback(action, 5))
            Unit
        }
        5 -> {
            val item = secondArg as SettingsItem
            val callback = firstArg as Callback1
            // The rendered trailing element depends on the item's subtype; the else branch covers
            // any subtype other than SwitchItem and LanguageItem.
            when (item) {
            is SwitchItem -> {
                val checked = item.checked
                // A null checked value shows a 50 dp wide placeholder instead of a switch.
                if (checked != null) {
                    SettingsSwitch(
                        checked,
                        callback
                    )
                } else PlaceholderBox(Modifier.width(50.dp), content = SettingsSingletons.placeholder)
            }

            is LanguageItem -> {
                val verticalAlignment = Alignment.CenterVertically
                val arrangement = Arrangement.spacedBy(14.dp)
                // Lays out the title, a 1 by 24 dp divider and a 24 dp arrow, spaced 14 dp apart
                // and vertically centred.
                Row(
                    verticalAlignment = verticalAlignment,
                    horizontalArrangement = arrangement,
                    modifier = Modifier
                ) {
                    Text(item.title, color = AppTheme.colors.text, style = AppTheme.typography.h6)
                    Divider(
                        Modifier
                            .width(1.dp)
                            .height(24.dp), color = AppTheme.colors.divider
                    )
                    // mirrorForRtl flips the arrow in right-to-left layouts; contentDescription is
                    // null, so accessibility services get no label for it.
                    Icon(
                        painter = painterResource(DrawableIds.ic_nd_back),
                        contentDescription = null,
                        modifier = Modifier.mirrorForRtl().size(24.dp),
                        tint = AppTheme.colors.text
                    )
                }
            }

            else -> Icon(
                painter = painterResource(DrawableIds.ic_nd_back),
                contentDescription = null,
                modifier = Modifier.mirrorForRtl().size(24.dp),
                tint = AppTheme.colors.text
            )
        }
        }
        6 -> {
            val skinState = secondArg as ManageSkinState
            val callback = firstArg as ActionFunction
            // The third argument is passed as null.
            ManageSkinSection(callback, skinState.skins, null)
        }
        7 -> {
            val callback = secondArg as Typography
            val callback1 = firstArg as BinaryFunction<*, *, *>
            // p1 and p2 go through unchanged as Composer and Int.
            MaterialThemeKt.c(callback, callback1, p1 as Composer, p2 as Int)
        }
        8 -> {
            val dataSource = secondArg as FileDataSource
            val handler = firstArg as Handler
            val action = p1 as Long
            val file = p2 as File
            // The current file is read at call time, so it may be null when nothing is selected.
            val value = dataSource.currentFile.value as FileEntry?
            if (value != null && action == value.id) {
        // The runner gets selector 14, the matched id, the handler and the file from p2.
        CoroutineLaunchers.launch(dataSource.scope, null, null, CoroutineJobRunner(14, action, null, handler, file), 3)
    }
            Unit
        }
        9 -> {
            val controller = secondArg as NavHostController
            val callback = firstArg as ActionFunction
            // The graph starts at MusicListDestination, and its builder receives the same
            // controller and callback.
            NavHost(controller, MusicListDestination, builder = ViewModelLambda(controller, callback, 21))
        }
        10 -> {
            val viewModel = secondArg as FileCacheViewModel
            val action = firstArg as Context
            val name = p1 as String
            val path = p2 as String
            try {
                // Files outside the cache directory are copied there first
                MediaFileSaver.save(action, name, if (!viewModel.isInCacheDir(path)) viewModel.copyToCache(path) else path)
            } catch (e: FileNotFoundException) {
                // The catch order matters: the specific exceptions are handled first, because
                // Throwable would otherwise absorb them.
                viewModel.logError(UiText(StringIds.music_not_found, emptyArray()))
            } catch (storageError: StorageException) {
                viewModel.logError(UiText(StringIds.error_insufficient_storage, emptyArray()))
            } catch (throwable: Throwable) {
                // Any other failure, including one from copyToCache, is reported as an unknown
                // error instead of propagating.
                viewModel.logError(UiText(StringIds.unknown_error_message, emptyArray()))
            }
            Unit
        }
        11 -> {
            val callback = firstArg as ActionFunction
            val musicPermission = secondArg as MusicPermissionState
            // The permission state is passed both inside the lambda and directly to the handler.
            PermissionHandler(PermissionCallbackLambda(callback, musicPermission, 22), musicPermission)
        }
        12 -> {
            val request = secondArg as PermissionRequest
            val callback = firstArg as ActionFunction
            // The callback appears twice: once wrapped with the request, and once on its own.
            ContactsPermission(PermissionActionLambda(request, callback, 0), callback)
        }
        13 -> PreviewActivity.p(
            secondArg as Array<Any?>,
            firstArg as MutableIntState,
            p1 as Composer,
            p2 as Int
        )
        14 -> PreviewActivity.o(secondArg as String, firstArg as String, p1 as Composer, p2 as Int)
        15 -> {
            val callback = secondArg as TextFieldValue
            val action = firstArg as ActionFunction
            // The target state flips between true for empty text and false otherwise, so the
            // animation runs only when the box becomes empty or stops being empty, not on every
            // keystroke.
            AnimatedContent(targetState = callback.text.length == 0, label = "", content = SearchBoxContent(action, 4))
        }
        16 -> {
            val callback = firstArg as ActionFunction
            val permissionState = secondArg as PermissionState
            // The lambda is built with selector 25 ahead of the callback and state.
            SecurityPermission(PermissionActionLambda(25, callback, permissionState), permissionState)
        }
        17 -> {
            val request = secondArg as PermissionRequest
            val permissionState = firstArg as PermissionState
            // Here the request is wrapped with the permission state, under selector 26, rather
            // than with a callback.
            SecurityStorage(PermissionActionLambda(request, permissionState, 26), permissionState)
        }
        18 -> SelectionContainerKt.g(
            secondArg as BinaryFunction<*, *, *>,
            firstArg as SelectionManager,
            p1 as Composer,
            p2 as Int
        )
        19 -> {
            val callback = firstArg as ActionFunction
            val permissionState = secondArg as PermissionState
            // The send-file action pairs the callback with the same state that StoragePermission
            // receives.
            val callback1 = SendFileAction(callback, permissionState)
            StoragePermission(callback1, permissionState)
        }
        20 -> {
            val callback = secondArg as KSerializer<*>
            val savedStateConfiguration = firstArg as SavedStateConfiguration
            val scope = p1 as SaverScope
            // p2 is forwarded untyped, unlike the other Composer branches.
            SerializableSaverKt.b(callback, savedStateConfiguration, scope, p2)
        }
        21 -> {
            val cardItem = secondArg as SettingsCardItem
            val callback = firstArg as ActionFunction
            // Screen width is read from LocalConfiguration on each call, wrapped as a Dp, and
            // scaled with factor 0.95 to size the card.
            SettingsCard(cardItem, callback, ConstantsI.scale(0.95, ScreenSize.fromDp(Dp(LocalConfiguration.current.screenWidthDp.toFloat()))))
        }
        22 -> {
            val onHueChange = secondArg as Callback1
            val callback = firstArg as PointerInputScope
            val change = p1 as PointerInputChange
            // Consuming the change marks it as handled, so other pointer handlers can skip it.
            change.consume()
            // Example: with a width of 400 px and x = 100, the hue is 100 / 400 * 360 = 90. At x =
            // 400 the raw 360 is clamped to 359.99, and a negative x clamps to 0.
            val position = change.position
            // Horizontal touch position mapped to a hue in degrees
            onHueChange(
                Color.hsv(
                    hue = RangeUtil.clamp(position.x / callback.size.width * 360, 0.0f, 359.99f),
                    saturation = 1f,
                    value = 1f
                )
            )
            // The callback has already been called, so Unit is the only result.
            Unit
        }
        23 -> {
            // Kind 23 casts firstArg to ArrayList, while kind 24 accepts any List.
            TabRowKt.h(
                secondArg as ArrangementSpec,
                firstArg as ArrayList<*>,
                p1 as Composer,
                p2 as Int
                )
        }
        24 -> {
            TabRowKt.i(
                secondArg as ArrangementSpec,
                firstArg as List<*>,
                p1 as Composer,
                p2 as Int
                )
        }
        25 -> {
            val state = secondArg as TextFieldSelectionState
            val scopeHolder = firstArg as CoroutineScopeHolder2
            val scope = p1 as TextContextMenuBuilderScope
            // The Context comes from p2 and is passed before the menu builder scope.
            TextFieldSelectionState_androidKt.b(state, scopeHolder, p2 as Context, scope)
        }
        26 -> {
            val group = secondArg as VectorGroup
            val callback = firstArg as Map<*, *>
            // p1 and p2 are forwarded as Composer and Int.
            VectorPainterKt.b(group, callback, p1 as Composer, p2 as Int)
        }
        else -> {
            // Reached for every kind outside 0 to 26.
            val liveState = secondArg as ViewLiveState
            val callback = firstArg as Callback1
            Box(modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)) {
            // While loading, a centred top view shows; otherwise the bottom view gets null and the
            // callback.
            if (liveState.loading) ViewLiveTop(Modifier.align(Alignment.Center))
                else ViewLiveBottom(
                    null,
                    callback
                )
        }
        }
    }

    /**
     * The untyped constructor takes secondArg before firstArg, so the order of its arguments must
     * match the branch that kind selects.
     */
    constructor(secondArg: Any?, firstArg: Any?, kind: Int) {
        this.kind = kind
        this.secondArg = secondArg
        this.firstArg = firstArg
    }
}
