/*
 * Plain mutable holder of three flags and a count, with no behavior of its own.
 */
package unnamed;

public final class MemberFlags {

    public boolean allowed;
    public boolean pinned;
    public boolean muted;
    public int count;

}
