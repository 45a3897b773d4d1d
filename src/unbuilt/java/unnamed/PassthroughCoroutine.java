/*
 * Suspend block whose body rethrows a failed resume result and otherwise returns the value it was
 * resumed with.
 */
package unnamed;

public final class PassthroughCoroutine extends SuspendBlockBase {

    public PassthroughCoroutine(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        return obj;
    }
}
