/*
 * Coroutine body that initialises the maps SDK. invoke builds a fresh copy bound to the given
 * scope through create and then runs invokeSuspend once. invokeSuspend calls MapsInitializer.a
 * with a ScopedCallback tied to the scope, holder and context, and sets the holder's init state to
 * FAILURE when that call reports failure. Disk reads are permitted under StrictMode during the
 * call, and the previous policy is restored afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

import com.google.android.gms.maps.MapsInitializer;

public final class MapsInitCoroutine extends ListenerConfig implements BinaryFunction {

    /**
     * Set only by create; invokeSuspend casts it to CoroutineScopeHolder2, so it must be assigned
     * before the body runs.
     */
    public Object scope;
    public final Context context;
    public final MapsInitHolder holder;

    public MapsInitCoroutine(Context context, MapsInitHolder mapsInitHolder, Continuation2 continuation) {
        super(2, continuation);
        this.context = context;
        this.holder = mapsInitHolder;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object p1, Object p2) {
        CoroutineScopeHolder2 scopeHolder = (CoroutineScopeHolder2) p1;
        Continuation2 continuation = (Continuation2) p2;
        // Runs on a new instance carrying the scope, leaving this instance's scope field
        // unchanged.
        MapsInitCoroutine coroutine = (MapsInitCoroutine) create(scopeHolder, continuation);
        UnitValue u = UnitValue.INSTANCE;
        coroutine.invokeSuspend(u);
        return u;
    }

    @Override // unnamed.ListenerConfig
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        final Context context = this.context;
        final MapsInitHolder stateHolder = holder;
        MapsInitCoroutine co = new MapsInitCoroutine(context, stateHolder, continuation);
        co.scope = obj;
        return co;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MapsInitHolder stateHolder = holder;
        final CoroutineScopeHolder2 scopeHolder = (CoroutineScopeHolder2) scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming resume value is a failure result, before any initialisation
        // work starts.
        ResultUtils.throwOnFailure(obj);
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try {
            // Relaxes the current thread's policy for disk reads; the saved policy is restored in
            // finally, even if initialisation throws.
            StrictMode.allowThreadDiskReads();
            Context context = this.context;
            // a non-zero result means the maps SDK could not be initialized
            if (MapsInitializer.a(context, new ScopedCallback(scopeHolder, stateHolder, 2, context)) != 0) {
                // Only the failing return sets state here; this method never sets any other state.
                stateHolder.initState.setValue(MapsInitState.FAILURE);
            }
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        return UnitValue.INSTANCE;
    }
}
