/*
 * Immutable screen state for editing an about-me text: the field data plus whether loading is in
 * progress, compared by value. DEFAULT holds a FieldState built with five nulls and 31, with
 * loading false.
 */
package unnamed;

public final class EditAboutMeState {
    public final FieldState fieldData;
    public final boolean loading;
    public static final EditAboutMeStateCompanion Companion = new EditAboutMeStateCompanion();
    public static final EditAboutMeState DEFAULT;

    static {
        FieldState value = new FieldState(null, null, null, null, null, 31);
        DEFAULT = new EditAboutMeState(value, false);
    }

    public EditAboutMeState(final FieldState fieldData, final boolean loading) {
        // getClass() throws NullPointerException for a null fieldData, so no instance holds null
        // there.
        fieldData.getClass();
        this.fieldData = fieldData;
        this.loading = loading;
    }

    /**
     * Bit 1 of n keeps the old fieldData and bit 2 keeps the old loading. For example, n 2 with
     * fieldData f gives (f, old loading), and n 3 copies both.
     */
    public static EditAboutMeState copy$default(final EditAboutMeState editAboutMeState, FieldState fieldData, boolean loading, final int n) {
        if ((n & 0x1) != 0x0) {
            fieldData = editAboutMeState.fieldData;
        }
        if ((n & 0x2) != 0x0) {
            loading = editAboutMeState.loading;
        }
        editAboutMeState.getClass();
        fieldData.getClass();
        return new EditAboutMeState(fieldData, loading);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditAboutMeState)) {
            return false;
        }
        final EditAboutMeState editAboutMeState = (EditAboutMeState)o;
        if (!CoroutineLaunchers.areEqual(this.fieldData, editAboutMeState.fieldData)) {
            return false;
        }
        if (this.loading != editAboutMeState.loading) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. The fieldData
        // hash is multiplied by 31 first, so the hash covers the same two fields equals compares.
        if (this.loading) {
            n = 1231;
        } else {
            n = 1237;
        }
        return this.fieldData.hashCode() * 31 + n;
    }

    @Override
    public final String toString() {
        return "EditAboutMeUiState(fieldData=" + this.fieldData + ", loading=" + this.loading + ")";
    }
}
