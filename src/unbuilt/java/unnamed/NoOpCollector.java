/*
 * Flow sink whose emit discards every value and returns Unit at once, without suspending. Callers
 * share the single static instance.
 */
package unnamed;

public final class NoOpCollector implements Flow {

    public static final NoOpCollector instance = new NoOpCollector();

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        return UnitValue.INSTANCE;
    }
}
