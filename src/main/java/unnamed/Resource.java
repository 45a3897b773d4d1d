package unnamed;

/**
 * The payload type of MainActivity's permissionLiveData (a Resource<Boolean>). Nothing in the code
 * builds, posts or reads one yet, so it has no members; they come with the code that does.
 */
public final class Resource<T> {
}
