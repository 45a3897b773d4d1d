/*
 * Provides two suspendable steps, chosen by which constructor built the instance. The first (kind
 * 0) waits for the duration held in timestamp, then runs a PermissionOwnerTask for owner on the UI
 * dispatcher. The second (kind 1) reads when the phone-state permission was last requested. If
 * more than a week has passed, it stores the current time and requests READ_PHONE_STATE with
 * rationale texts naming the app. invoke copies the instance through create and starts
 * invokeSuspend, whose label records where to resume after each suspension.
 */
package unnamed

class PhonePermissionChecker : ListenerConfig, BinaryFunction {

    @JvmField
    val kind: Int

    @JvmField
    var label = 0

    @JvmField
    val owner: PermissionOwner

    /**
     * For kind 0 this is the value passed to DelayUtils.delay. For kind 1 it is the current time,
     * kept here so it survives suspension while the store is read or written.
     */
    @JvmField
    var timestamp: Long = 0L

    constructor(
        timestamp: Long,
        owner: PermissionOwner,
        completion: Continuation2?
    ) : super(2, completion) {
        this.kind = 0
        this.timestamp = timestamp
        this.owner = owner
    }

    constructor(
        owner: PermissionOwner,
        completion: Continuation2?
    ) : super(2, completion) {
        this.kind = 1
        this.owner = owner
    }

    /**
     * value is ignored and the fields of this instance are copied, so each invocation runs with a
     * fresh label of 0.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        return if (kind == 0) {
            PhonePermissionChecker(timestamp, owner, completion)
        } else {
            PhonePermissionChecker(owner, completion)
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return if (kind == 0) {
            (create(p1, p2 as Continuation2?) as PhonePermissionChecker).invokeSuspend(UnitValue.INSTANCE)
        } else {
            (create(p1, p2 as Continuation2?) as PhonePermissionChecker).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        if (kind == 0) {
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (label != 0) {
                if (label != 1) {
                    if (label == 2) {
                        ResultUtils.checkResult(result)
                        return unit
                    }
                    ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.checkResult(result)
            } else {
                ResultUtils.checkResult(result)
                // label 1 marks the resume after the delay and label 2 the resume after the UI
                // task; each later path skips the work already done.
                label = 1
                if (DelayUtils.delay(timestamp, this) === suspended) {
                    return suspended
                }
            }
            val defaultDispatcher = DispatcherHolder.defaultDispatcher
            val uiDispatcher = UiDispatcherHolder.dispatcher
            val task = PermissionOwnerTask(owner, null, 0)
            // Set before withContext, so a resume after the task completes returns unit at label
            // 2.
            label = 2
            if (LaunchUtils.withContext(uiDispatcher, task, this) !== suspended) {
                return unit
            }
            return suspended
        } else {
            val settingsStore = owner.settingsStore
            val suspended = SuspendState.COROUTINE_SUSPENDED
            run checkInterval@{
                val now: Long
                val lastPrompt: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            ResultUtils.checkResult(result)
                            return@checkInterval
                        }
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    now = timestamp
                    ResultUtils.checkResult(result)
                    lastPrompt = result
                } else {
                    ResultUtils.checkResult(result)
                    now = MusicPrefs.timeSource().now()
                    // Saved before the read can suspend, because the label 1 resume takes now from
                    // this field.
                    timestamp = now
                    label = 1
                    val store = settingsStore.store
                    val selector = PrefSelector(22)
                    lastPrompt = store.data.read(this, selector)
                    if (lastPrompt === suspended) {
                        return suspended
                    }
                }
                // Ask again at most once a week
                if (now - (lastPrompt as Number).toLong() <= 604800000L) {
                    // Example: a last prompt at 100000000 ms and now at 700000000 ms differ by
                    // 600000000. That is within 604800000, so no request is made; at 800000000 the
                    // request would go ahead.
                    return unit
                }
                timestamp = now
                label = 2
                // The new time is written before the request, so the one-week interval starts even
                // if the user dismisses the dialog.
                if (settingsStore.store.edit(this, PrefWriter(now, 20)) === suspended) {
                    return suspended
                }
            }
            val app = StringHelper.getString(StringIds.app_name)
            // Both rationale messages insert the app name, and an OwnerCallback built from owner
            // is passed as the callback.
            MusicPrefs.permissionRequester().request(
                "android.permission.READ_PHONE_STATE",
                PermissionRationale(
                    StringHelper.getFormattedString(
                        StringIds.phone_state_permission_message,
                        app
                    ),
                    StringHelper.getFormattedString(
                        StringIds.phone_state_denied_permission_message,
                        app
                    )
                ),
                OwnerCallback(owner, 13)
            )
            return unit
        }
    }
}
