/*
 * Immutable value holding one phone contact's lookup key, first and last names and phone number,
 * with equality over all four fields.
 */
package unnamed;

public final class ContactOsModel {
    public static final ContactOsModelCompanion Companion = new ContactOsModelCompanion();
    public final String firstName;
    public final String lastName;
    public final String lookUpKey;
    public final String phoneNumber;

    /**
     * Every argument must be non-null; getClass throws NullPointerException before any field is
     * set. The lookup key comes first, ahead of the names.
     */
    public ContactOsModel(String lookUpKey, String firstName, String lastName, String phoneNumber) {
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
     * Returns true only when the other object is a ContactOsModel whose four strings all match by
     * equals.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactOsModel)) {
            return false;
        }
        ContactOsModel contactOsModel = (ContactOsModel) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lookUpKey, contactOsModel.lookUpKey)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.firstName, contactOsModel.firstName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.lastName, contactOsModel.lastName)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.phoneNumber, contactOsModel.phoneNumber);
    }

    public final int hashCode() {
        // Equals ((lookUpKey*31 + firstName)*31 + lastName)*31 + phoneNumber, using each string's
        // hash, so it agrees with equals; the arithmetic wraps on int overflow.
        return this.phoneNumber.hashCode() + ((this.lookUpKey.hashCode() * 31 + this.firstName.hashCode()) * 31 + this.lastName.hashCode()) * 31;
    }

    public final String toString() {
        return "ContactOsModel(lookUpKey=" + this.lookUpKey + ", firstName=" + this.firstName + ", lastName="
                + this.lastName + ", phoneNumber=" + this.phoneNumber + ")";
    }
}
