/*
 * One shared function reference to Flow.emit. invoke casts its first argument to Flow and calls
 * emit with the second as the value and the third as the continuation.
 */
package unnamed;

public final class EmitFunctionReference extends FunctionReferenceBase implements ArrangementSpec {
    public static final EmitFunctionReference emitReference = new EmitFunctionReference(3, Flow.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitFunctionReference(int p0, Class p1, String p2, String p3, int p4) {
        super(p0, p1, p2, p3, p4);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return ((Flow) p0).emit(p1, (Continuation2) p2);
    }
}
