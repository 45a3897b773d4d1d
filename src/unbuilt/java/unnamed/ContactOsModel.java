package unnamed;

public final class ContactOsModel {
    public static final ContactOsModelCompanion Companion = new ContactOsModelCompanion();
    public final String firstName;
    public final String lastName;
    public final String lookUpKey;
    public final String phoneNumber;

    public ContactOsModel(String lookUpKey, String firstName, String lastName, String phoneNumber) {
        // All four strings are required. A null argument throws before any field is assigned.
        lookUpKey.getClass();
        firstName.getClass();
        lastName.getClass();
        phoneNumber.getClass();
        this.lookUpKey = lookUpKey;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Two models are equal only when all four strings match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactOsModel)) {
            return false;
        }
        ContactOsModel contactOsModel = (ContactOsModel) obj;
        if (!CoroutineLaunchers.areEqual(this.lookUpKey, contactOsModel.lookUpKey)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.firstName, contactOsModel.firstName)) {
            return false;
        }
        if (!CoroutineLaunchers.areEqual(this.lastName, contactOsModel.lastName)) {
            return false;
        }
        return CoroutineLaunchers.areEqual(this.phoneNumber, contactOsModel.phoneNumber);
    }

    public final int hashCode() {
        // The hash uses the same four fields that equals compares, so equal models hash alike.
        return this.phoneNumber.hashCode() + SuspendCheck.combineHash(SuspendCheck.combineHash(this.lookUpKey.hashCode() * 31, 31, this.firstName), 31, this.lastName);
    }

    public final String toString() {
        // Example output: ContactOsModel(lookUpKey=k, firstName=f, lastName=l, phoneNumber=p).
        return CanvasRestorer.appendAndBuild(
                TextJoiner.join("ContactOsModel(lookUpKey=", this.lookUpKey, ", firstName=", this.firstName, ", lastName="),
                this.lastName, ", phoneNumber=", this.phoneNumber, ")");
    }
}
