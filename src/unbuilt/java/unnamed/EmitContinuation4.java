/*
 * Continuation for EmitTarget.emit. It holds one saved value across a suspension and, when
 * resumed, re-enters emit with itself and a null value.
 */
package unnamed;

public final class EmitContinuation4 extends ContinuationImpl3 {
    public Object result;
    public int label;
    public Object spilledValue;
    public final EmitTarget target;

    public EmitContinuation4(EmitTarget target, Continuation2 completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit in label tells emit this is a resumed call.
        label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }
}
