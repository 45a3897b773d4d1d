package unnamed

/** A contact of the account as its lists show it (Contact.toContactModel). */
class ContactModel {
    var displayName: String = ""
    var userId: Int = 0
    var phoneNumber: String = ""
    var lastActivityTime: Long = 0
    var lastOnline: Long = 0
    var searchName: String = ""
    var profileImageUrl: String = ""
    var thumbImageUrl: String = ""
    var uuid: String = ""
}
