package unnamed;

/**
 * Posted by an emoji keyboard's backspace key: the screen whose simple class name is the target
 * deletes one character.
 */
public final class BackspaceEvent {
    public final String target;

    public BackspaceEvent(String target) {
        this.target = target;
    }
}
