/*
 * Implements a single-argument callback that holds up to three captured values and an integer
 * variant. On invoke it casts those values and the input to the types that variant expects, then
 * runs that variant's branch. The branches cover toolbars, lazy lists and grids, clickable
 * annotated text, layout tracking, HTTP request headers, lifecycle and player effects, and
 * launching background entry tasks. A capture that doesn't match its variant throws
 * ClassCastException only once invoke reaches the cast. Most branches return the unit value, one
 * returns a PlayerDisposable, and the rest return the result of the function they forward to.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionGesturesKt
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.MenuKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.paging.compose.LazyPagingItems
import com.pelbenix.messenger.util.AndroidUtilities
import java.util.UUID

/** Single-argument callback whose behaviour is selected by [variant]. */
class SwitchLambda2 : Callback1 {

    /**
     * Picks the branch in invoke: 0 to 28 each have their own branch, and any other value,
     * negatives included, takes the final one.
     */
    val variant: Int
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(first: Any?, third: Callback1?, second: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Holds the same fields with the parameters in a different order; the two overloads can
     * coexist because variant is third here and last in the other.
     */
    constructor(first: Any?, second: Any?, variant: Int, third: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(input: Any?): Any? {
        // Shared return value for branches that only cause side effects.
        val any = UnitValue.INSTANCE
        when (variant) {
            0 -> {
                val options = this.first as SlotVisibility
                val slot = this.second as SlotHost
                val callback = this.third as Callback1
                val item = input as SlotItem
                // Content is set only while the slot is visible; when it is hidden, the container
                // keeps whatever it held before.
                if (options.visible) {
                    val composableLambda = composableLambdaInstance(1034815507, true, SlotContent(3, slot, callback, item))
                    slot.container.setContent(composableLambda)
                }
                return any
            }

            1 -> {
                val controller = this.first as SheetController
                val sheetState = this.second as BottomSheetScaffoldState
                val scope = this.third as CoroutineScopeHolder2
                val event = input as SheetEvent
                val index = event.index
                // The event's index goes to the controller as a SheetAction before the scaffold
                // sheet state is synced through the scope.
                controller.dispatch(SheetAction(controller, index, 0))
                SheetHelpers.sync(sheetState, scope)
                return any
            }

            // Fills request headers: first holds the client id, second the API version and third
            // the token.
            2 -> {
                val s = this.first as String
                val apiVersion = this.second as ApiVersion
                val str = this.third as String
                val p = input as RequestHeaders
                p.header("x-clientid", s)
                // Each call generates a new random UUID, so every request gets its own trace id.
                val s2 = UUID.randomUUID().toString()
                p.header("x-traceID", s2)
                p.header("api-version", apiVersion.value)
                val id = AndroidUtilities.uniqueId()
                p.header("X-UNIQUE-ID", id)

                val vCodeString = runCatching { 942.toString() }.getOrElse { "942" }
                p.header("app-version", vCodeString)
                p.header("Accept", "application/json")
                AppFlavor.get(false).marketName()
                p.header("APPLICATION-TYPE", "cafebazaar")
                // The language is read from the current locale each time headers are built, not
                // when this callback is built.
                val languageCode = LocaleProvider.current().languageCode
                p.header("accept-language", languageCode)
                AppFlavor.get(false).projectName()
                p.header("project", "sampleproject")
                p.header("token", str)
                return any
            }

            3 -> {
                // Forwards owner, event and state together with the effect scope to
                // LifecycleEffectKt.c and returns its result.
                return LifecycleEffectKt.c(
                    this.first as LifecycleOwner,
                    this.second as Lifecycle.Event,
                    this.third as State<*>,
                    input as DisposableEffectScope
                )
            }

            4 -> {
                // Forwards owner, start-stop scope and callback with the effect scope to
                // LifecycleEffectKt.e and returns its result.
                return LifecycleEffectKt.e(
                    this.first as LifecycleOwner,
                    this.second as LifecycleStartStopEffectScope,
                    this.third as Callback1,
                    input as DisposableEffectScope
                )
            }

            5 -> {
                // Forwards owner, resume-pause scope and callback with the effect scope to
                // LifecycleEffectKt.s and returns its result.
                return LifecycleEffectKt.s(
                    this.first as LifecycleOwner,
                    this.second as LifecycleResumePauseEffectScope,
                    this.third as Callback1,
                    input as DisposableEffectScope
                )
            }

            6 -> {
                // Forwards the mutable float state and two float states with the graphics layer
                // scope to MenuKt.a and returns its result.
                return MenuKt.a(
                    this.first as MutableState<Float>,
                    this.second as State<Float>,
                    this.third as State<Float>,
                    input as GraphicsLayerScope
                )
            }

            7 -> {
                // Forwards scope, sheet state and callback with the float input to
                // ModalBottomSheetKt.h and returns its result.
                return ModalBottomSheetKt.h(
                    this.first as CoroutineScopeHolder2,
                    this.second as SheetState,
                    this.third as Callback0,
                    input as Float
                )
            }

            8 -> {
                val holder = this.first as TransformHolder
                val transform = this.second as TransformState
                val callback = this.third as Callback1
                val coordinates = input as LayoutCoordinates
                val position = coordinates.positionInParent()
                // Bounds are the position in the parent plus the size. For example, position (10,
                // 20) with size 100 x 50 gives Rect(10, 20, 110, 70).
                val bounds = Rect(
                    left = position.x,
                    top = position.y,
                    right = position.x + coordinates.size.width,
                    bottom = position.y + coordinates.size.height
                )
                val updated = TransformState.copyWith(transform, 0.0f, 0L, bounds, 3)
                holder.state.value = updated
                // Runs after the state write, and callback receives true only when the current
                // scale is strictly above 1, so a scale of exactly 1 reports false.
                callback.invoke(holder.current().scale > 1.0f)
                return any
            }

            9 -> {
                val onBack = this.first as Callback0
                val id = this.second as String
                val style = this.third as TitleStyle
                val toolbar = input as ToolbarScope
                // The back icon uses LtrToRtl mirroring. The title below is rendered from the
                // captured id and style, padded 12 dp horizontally and 4 dp vertically.
                ToolbarDsl.navigationIcon(toolbar, AppDrawables.ic_nd_back, onBack, null, null, IconMirroring.LtrToRtl, 220)
                val h = 4.dp
                ToolbarDsl.title(
                    toolbar, null, null,
                    PaddingValues(horizontal = 12.dp, vertical = h),
                    composableLambdaInstance(910694899, true, StyledTitle(id, style, 6)),
                    11
                )
                return any
            }

            10 -> {
                // Forwards navigator, options and extras with the back stack entry to Navigator.b
                // and returns its result.
                return Navigator.b(
                    this.first as Navigator,
                    this.second as NavOptions,
                    this.third as Navigator.Extras,
                    input as NavBackStackEntry
                )
            }

            11 -> {
                val msg = this.first as MenuOption
                val callback = this.third as Callback1
                val s = this.second as MutableState<Boolean>
                val p = input as MenuOption
                // The boolean state flips on every pick. callback receives the picked option only
                // when it differs from first, so picking the option equal to first just toggles.
                val check = p == msg
                s.value = !s.value
                if (!check) {
                    callback.invoke(p)
                }
                return any

            }

            12 -> {
                // Forwards callback, padding and horizontal alignment with the draw scope to
                // OutlinedTextFieldKt.d and returns its result.
                return OutlinedTextFieldKt.d(
                    this.first as Callback0,
                    this.second as PaddingValues,
                    this.third as Alignment.Horizontal,
                    input as ContentDrawScope
                )
            }

            13 -> {
                val reporter = this.first as FailureReporter
                val id = this.second as String
                val url = this.third as String
                // The exception is only cast, never read; the report carries just the id and url
                // captured at construction.
                input as Exception
                reporter.report(id, url)
                return any
            }

            14 -> {
                val scope = this.first as CoroutineScopeHolder2
                val handler = this.second as EntryHandler
                val callback = this.third as Callback2
                val entry = input as ListEntry
                // Launches the task in the scope on the background dispatcher with the handler,
                // callback and entry, and returns without waiting for it to finish.
                CoroutineLaunchers.launch(
                    scope, AppDispatchers.background, null,
                    EntryTask(21, null, handler, callback, entry), 2
                )
                return any
            }

            15 -> {
                val scope = this.first as CoroutineScopeHolder2
                val processor = this.second as EntryProcessor
                val callback = this.third as Callback2
                val entry = input as ListEntry
                // Same launch as variant 14, but with an EntryProcessor and a different leading
                // EntryTask argument.
                CoroutineLaunchers.launch(
                    scope, AppDispatchers.background, null,
                    EntryTask(19, null, processor, callback, entry), 2
                )
                return any
            }

            16 -> {
                val scope = this.first as CoroutineScopeHolder2
                val loader = this.second as EntryLoader
                val callback = this.third as Callback2
                val entry = input as ListEntry
                // Same launch as variant 14, but with an EntryLoader and a different leading
                // EntryTask argument.
                CoroutineLaunchers.launch(
                    scope, AppDispatchers.background, null,
                    EntryTask(18, null, loader, callback, entry), 2
                )
                return any
            }

            17 -> {
                val scope = this.first as CoroutineScopeHolder2
                val updater = this.second as EntryUpdater
                val callback = this.third as Callback2
                val entry = input as ListEntry
                // Same launch as variant 14, but with an EntryUpdater and a different leading
                // EntryTask argument.
                CoroutineLaunchers.launch(
                    scope, AppDispatchers.background, null,
                    EntryTask(17, null, updater, callback, entry), 2
                )
                return any
            }

            18 -> {
                val scope = this.first as CoroutineScopeHolder2
                val resolver = this.second as EntryResolver
                val callback = this.third as Callback2
                val entry = input as ListEntry
                // Same launch as variant 14, but with an EntryResolver and a different leading
                // EntryTask argument.
                CoroutineLaunchers.launch(
                    scope, AppDispatchers.background, null,
                    EntryTask(20, null, resolver, callback, entry), 2
                )
                return any
            }

            19 -> {
                val scope = this.first as CoroutineScopeHolder2
                val collector = this.second as EntryCollector
                val callback = this.third as Callback2
                val entry = input as ListEntry
                // Same launch as variant 14, but with an EntryCollector and a different leading
                // EntryTask argument.
                CoroutineLaunchers.launch(
                    scope, AppDispatchers.background, null,
                    EntryTask(16, null, collector, callback, entry), 2
                )
                return any
            }

            20 -> {
                val text = this.first as AnnotatedString
                val state = this.second as MutableState<TextLayoutResult?>
                val callback = this.third as Callback2
                val offset = input as Offset
                // Nothing happens until a layout result has been stored; the tap offset is then
                // mapped to a character position in that layout.
                state.value?.let { textLayoutResult ->
                    val pos = textLayoutResult.getOffsetForPosition(offset)

                    // Only "NAME" annotations that cover that exact position count; when several
                    // do, only the first is used.
                    val annotations = text.getStringAnnotations("NAME", pos, pos)

                    if (annotations.isNotEmpty()) {
                        // Annotation item has the form "name::number"
                        val strings = StringUtils.split(
                            (CollectionUtils.first(annotations) as AnnotatedString.Range<*>).item as CharSequence,
                            arrayOf("::"), 2
                        )
                        // A missing name part becomes "". When the number part is missing or
                        // parseInt yields null, callback is skipped. For example, "Ann::42" calls
                        // callback("Ann", 42), while "Ann" alone calls nothing.
                        val name = CollectionUtils.getOrNull(0, strings) as String? ?: ""
                        val id = CollectionUtils.getOrNull(1, strings) as String?
                        val i = id?.let { StringMatcher.parseInt(10, it) }
                        if (i != null) callback.invoke(name, i.toInt())
                    }
                }
                return any
            }

            21 -> {
                val text = this.first as String
                val searchState = this.second as SearchBarState
                val description: String = this.third as String
                val semantics = input as SemanticsPropertyReceiver
                // Forwards text, search bar state and description with the semantics receiver to
                // SearchBarDefaults.h and returns its result.
                return SearchBarDefaults.h(text, searchState, description, semantics)
            }

            22 -> {
                val data = this.first as LazyPagingItems<*>
                val selection = this.second as SelectionState
                val callback = this.third as Callback2
                val scope = input as LazyListScope
                // Passes data.itemCount and a composable built from the paging data, selection and
                // callback to d.b, then passes PagingFooter.content to d.a, so the footer call
                // always follows the items call.
                androidx.compose.foundation.lazy.d.b(
                    scope, data.itemCount, null, null,
                    composableLambdaInstance(
                        238801406, true,
                        PagedItemContent(data, selection, 7, callback)
                    ),
                    6, null
                )
                androidx.compose.foundation.lazy.d.a(
                    scope, null, null,
                    PagingFooter.content, 3, null
                )
                return any
            }

            23 -> {
                val onBack = this.first as Callback0
                val selection = this.second as SelectionState
                val onAction = this.third as Callback0
                val toolbar = input as ToolbarScope
                // Adds the back icon and a title built from the selection, both added whether or
                // not anything is selected.
                ToolbarDsl.navigationIcon(toolbar, AppDrawables.ic_nd_back, onBack, null, null, IconMirroring.LtrToRtl, 220)
                ToolbarDsl.title(
                    toolbar, null, null, null,
                    composableLambdaInstance(
                        2080418468, true,
                        SelectionTitle(selection, 1)
                    ),
                    15
                )
                // The filled action button, at least 120 dp wide and aligned to the end, is added
                // only while at least one item is selected.
                if (selection.selectedItems.isNotEmpty()) {
                    val modifierVar = Modifier.widthIn(min = 120.dp)
                    ToolbarDsl.button(
                        toolbar, ClickAction(onAction, 2), modifierVar,
                        ItemAlignment.End, false,
                        PaddingValues(horizontal = 6.dp),
                        ButtonStyle.Filled, composableLambdaInstance(
                            145298919, true,
                            SelectionTitle(selection, 0)
                        ),
                        8
                    )
                }
                return any
            }

            24 -> {
                // Forwards observer, adjustment and click counter with the pointer change to
                // SelectionGesturesKt.c and returns its result.
                return SelectionGesturesKt.c(
                    this.first as MouseSelectionObserver,
                    this.second as SelectionAdjustment,
                    this.third as MouseClickCounter, input as PointerInputChange
                )
            }

            25 -> {
                val onBack = this.first as Callback0
                val callback = this.third as Callback1?
                val model = this.second as String
                val toolbar = input as ToolbarScope

                ToolbarDsl.navigationIcon(toolbar, AppDrawables.ic_nd_back, onBack, null, null, IconMirroring.LtrToRtl, 220)

                ToolbarDsl.title(
                    toolbar, null, null, null,
                    composableLambdaInstance(-2011676809, true, TitleText(model, 4)),
                    15
                )

                // The optional callback receives the same toolbar scope after the back icon and
                // title are added; when it is null, nothing more is added.
                callback?.invoke(toolbar)
                return any
            }

            26 -> {
                val onBack = this.first as Callback0
                val callback = this.second as Callback2?
                val model = this.third as String
                val toolbar = input as ToolbarScope
                ToolbarDsl.navigationIcon(toolbar, AppDrawables.ic_nd_back, onBack, null, null, IconMirroring.LtrToRtl, 220)
                ToolbarDsl.title(
                    toolbar, null, null, null,
                    composableLambdaInstance(1378667205, true, TitleText(model, 2)),
                    15
                )
                // Unlike variant 25, the optional two-argument callback goes into an end-aligned
                // slot through ActionsContent instead of being invoked here; when it is null, no
                // slot is added.
                if (callback != null) {
                    ToolbarDsl.slot(
                        toolbar, ItemAlignment.End,
                        composableLambdaInstance(1938073358, true, ActionsContent(12, callback)),
                        5
                    )
                }
                return any
            }

            27 -> {
                val exoPlayer = this.first as ExoPlayer
                val scope = this.second as CoroutineScopeHolder2
                val callback = this.third as Callback0
                input as DisposableEffectScope
                // Adds a listener built from the scope, player and callback, then returns a
                // PlayerDisposable built from the player; the effect scope input is only cast.
                val listener = PlayerListener(scope, exoPlayer, callback)
                exoPlayer.addListener(listener)
                val disposable = PlayerDisposable(exoPlayer, 3)
                return disposable
            }

            28 -> {
                val map = this.first as Map<*, *>
                val callback = this.third as Callback1
                val callback1 = this.second as Callback1
                val gridScope = input as LazyGridScope

                // Walks the map in its iteration order, adding a header for each section through
                // g.a with SpanLambda, followed by one grid item per element of that section's
                // list.
                map.forEach { (key, value) ->
                    val section = key as GridSection
                    val entries = value as List<*>
                    androidx.compose.foundation.lazy.grid.g.a(
                        gridScope, SpanLambda(26),
                        composableLambdaInstance(
                            824215892, true,
                            SectionHeader(section, 22)
                        ),
                        5
                    )

                    // GridItemContent receives the third capture before the second, matching the
                    // order the two callbacks were read above.
                    gridScope.items(
                        entries.size, null, null,
                        ItemContentType(entries, 20),
                        composableLambdaInstance(
                            -1117249557, true,
                            GridItemContent(entries, callback, callback1, 6)
                        )
                    )
                }
                return any
            }
            else -> {
                // Forwards the swipe value, density and both callbacks, third before second, to
                // SwipeToDismissBoxState.Companion.a and returns its result.
                return SwipeToDismissBoxState.Companion.a(
                    input as SwipeToDismissBoxValue, this.first as Density,
                    this.third as Callback1, this.second as Callback1
                )
            }
        }
    }
}
