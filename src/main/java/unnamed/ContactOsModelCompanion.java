package unnamed;

/**
 * ContactOsModel's companion object, one shared instance held in ContactOsModel.Companion. No
 * caller reaches a member through it, so it has none.
 */
public final class ContactOsModelCompanion {
}
