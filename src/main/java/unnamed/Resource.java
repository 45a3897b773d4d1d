package unnamed;

/**
 * The payload type of MainActivity's permissionLiveData (a Resource<Boolean>): MainActivity posts
 * one when the contacts permission's request came back. Its observer reads the permission itself,
 * so it has no members.
 */
public final class Resource<T> {
}
