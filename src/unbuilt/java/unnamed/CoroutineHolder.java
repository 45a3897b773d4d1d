/*
 * Message type with a single enabled flag, built from a MessageBuilder and exposed with a shared
 * static factory.
 */
package unnamed;

public final class CoroutineHolder extends BaseMessage {
    public static final MessageFactory FACTORY = new MessageFactory(11);
    public boolean enabled;

    public CoroutineHolder(MessageBuilder builder) {
        super(builder);
    }
}
