/*
 * Implements two suspendable flow-transform steps, chosen by kind. Kind 0 turns a LockLayoutData,
 * or null, into a LockScreenState and emits it. Kind 1 turns a LockTheme into a DrawableBackground
 * and emits that. invoke receives the collector, the upstream value and the continuation, builds a
 * fresh instance holding them, and runs invokeSuspend once. invokeSuspend is a resumable state
 * machine driven by label: 0 means the first run, 1 means resumed after the emit suspended, and
 * any other value is treated as an illegal state.
 */
package unnamed

class LockBackgroundCollector(
    arity: Int,
    @JvmField val kind: Int,
    completion: Continuation2?
) : ListenerConfig(arity, completion), MultiActionFunction3 {
    /**
     * Resume point: 0 before the emit and 1 after it. It is set to 1 before emitting, so a later
     * resume skips straight to completion.
     */
    @JvmField
    var label = 0

    /**
     * The downstream collector, held only until the emit begins.
     */
    @JvmField
    var scope: ValueCollector? = null

    @JvmField
    var value: Any? = null

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val collector = first as ValueCollector?
        val completion = third as Continuation2?
        return when (kind) {
            0 -> {
                // A new instance per call keeps label, scope and value private to one emission, so
                // separate upstream values do not share state.
                LockBackgroundCollector(
                    3, 0, completion
                ).let {
                    it.scope = collector
                    it.value = second
                    it.invokeSuspend(UnitValue.INSTANCE)
                }
            }

            else -> {
                LockBackgroundCollector(
                    3, 1, completion
                ).let {
                    it.scope = collector
                    it.value = second
                    it.invokeSuspend(UnitValue.INSTANCE)
                }
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        return when (kind) {
            0 -> {
                val flowCollector = scope
                val lockLayoutData = this.value
                val suspended = SuspendState.COROUTINE_SUSPENDED
                // On resume the result is passed to checkResult and the step ends with unit.
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.checkResult(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.checkResult(result)
                    val layoutData = lockLayoutData as LockLayoutData?
                    val lockState = if (layoutData == null) {
                        // With no layout data the state carries no background.
                        LockScreenState(null, 7)
                    } else {
                        val lockConfiguration = layoutData.lockConfiguration
                        // A missing title source or title falls back to an empty UiText, so
                        // toUiModel always receives one.
                        val title = layoutData.titleSource?.title ?: UiText("")
                        val lockBackground = lockConfiguration.toUiModel(layoutData, title)
                        LockScreenState(LockBackgroundState(lockBackground), 7)
                    }
                    // The references are cleared before emitting, so the suspended frame does not
                    // keep the collector or the input alive.
                    scope = null
                    this.value = null
                    label = 1
                    // outcome becomes the suspension marker only if the emit suspends; otherwise
                    // the step finishes at once with unit.
                    if (ConstantsF.emit(flowCollector, lockState, this) === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }

            else -> {
                val flowCollector = scope
                val settings = this.value
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.checkResult(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.checkResult(result)
                    // Example: LockTheme.DARK gives bg_lock_dark, while any other theme or null
                    // gives bg_lock_light.
                    val background =
                        if ((settings as LockTheme?) == LockTheme.DARK) DrawableIds.bg_lock_dark
                        else DrawableIds.bg_lock_light
                    val lockBackground = DrawableBackground(background)
                    scope = null
                    this.value = null
                    label = 1
                    ConstantsF.ensureActive(flowCollector)
                    var emitted = flowCollector!!.emit(lockBackground, this)
                    if (emitted !== suspended) {
                        emitted = UnitValue.INSTANCE
                    }
                    // Both checks reduce to one: the step reports suspension exactly when emit
                    // returned the marker.
                    if ((if (emitted !== suspended) UnitValue.INSTANCE else emitted) === suspended) {
                        outcome = suspended
                    }
                }
                outcome
            }
        }
    }
}
