/*
 * Immutable value holding the two-step verification settings screen state: a mode, two optional
 * email pattern strings and a loading flag, with value-based equals, hashCode and toString.
 */
package unnamed;

public final class TwoStepVerificationSettingsUiState {
    public static final SettingsUiStateCompanion Companion = new SettingsUiStateCompanion();
    /**
     * Starting state: verification disabled, no email patterns and not loading.
     */
    public static final TwoStepVerificationSettingsUiState DEFAULT_STATE = new TwoStepVerificationSettingsUiState(TwoStepMode.DISABLED, null, null, false);
    public final TwoStepMode mode;
    public final String emailPattern;
    public final String emailUnconfirmedPattern;
    public final boolean loading;

    public TwoStepVerificationSettingsUiState(TwoStepMode mode, String str, String str2, boolean z) {
        // getClass throws NullPointerException on a null mode, so mode is never null while both
        // email strings may be.
        mode.getClass();
        this.mode = mode;
        this.emailPattern = str;
        this.emailUnconfirmedPattern = str2;
        this.loading = z;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TwoStepVerificationSettingsUiState)) {
            return false;
        }
        TwoStepVerificationSettingsUiState twoStepVerificationSettingsUiState = (TwoStepVerificationSettingsUiState) obj;
        if (this.mode != twoStepVerificationSettingsUiState.mode) {
            return false;
        }
        // Null-safe comparison, since either email pattern may be null; two nulls count as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.emailPattern, twoStepVerificationSettingsUiState.emailPattern)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.emailUnconfirmedPattern, twoStepVerificationSettingsUiState.emailUnconfirmedPattern) && this.loading == twoStepVerificationSettingsUiState.loading;
    }

    public int hashCode() {
        int hashCode = this.mode.hashCode() * 31;
        String str = this.emailPattern;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.emailUnconfirmedPattern;
        // Null strings add 0, and the flag adds 1231 for true or 1237 for false, the values
        // Boolean.hashCode uses; each earlier sum is multiplied by 31.
        return ((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.loading ? 1231 : 1237);
    }

    public String toString() {
        return "TwoStepVerificationSettingsUiState(mode=" + this.mode + ", emailPattern=" + this.emailPattern + ", emailUnconfirmedPattern=" + this.emailUnconfirmedPattern + ", loading=" + this.loading + ")";
    }
}
