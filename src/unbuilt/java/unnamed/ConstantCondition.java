/*
 * Condition with a fixed answer: both checks return the constructor value and ignore any input.
 */
package unnamed;

public final class ConstantCondition implements Condition {
    public final boolean value;

    public ConstantCondition(boolean z) {
        this.value = z;
    }

    @Override // unnamed.Condition
    public final boolean isSatisfiedBy(ConditionInput input) {
        return this.value;
    }

    @Override // unnamed.Condition
    public final boolean isSatisfied() {
        return this.value;
    }
}
