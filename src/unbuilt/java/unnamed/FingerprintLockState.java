/*
 * Value holder for the fingerprint lock screen state, with equality, hashing and text form built
 * from all three fields.
 */
package unnamed;

public final class FingerprintLockState implements UiState {
    public final Background background;
    public final boolean isLoading;
    public final InputMode savedPasscodeMode;

    public FingerprintLockState(boolean isLoading, Background background, InputMode savedPasscodeMode) {
        this.isLoading = isLoading;
        this.background = background;
        this.savedPasscodeMode = savedPasscodeMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FingerprintLockState)) {
            return false;
        } else {
            FingerprintLockState state = (FingerprintLockState) other;
            if (this.isLoading != state.isLoading) {
                return false;
            } else if (!Equality.areEqual(this.background, state.background)) {
                return false;
            } else {
                return this.savedPasscodeMode == state.savedPasscodeMode;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example,
        // isLoading true starts at 1231 * 31 = 38161, and background's hash is added to that
        // before the next multiply.
        int result = (this.isLoading ? 1231 : 1237) * 31;
        // background and savedPasscodeMode are dereferenced here, so a null in either makes
        // hashCode throw NullPointerException.
        result = (this.background.hashCode() + result) * 31;
        return this.savedPasscodeMode.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "FingerprintLockUiState(isLoading=" + this.isLoading + ", background=" + this.background
                + ", savedPasscodeMode=" + this.savedPasscodeMode + ")";
    }
}
