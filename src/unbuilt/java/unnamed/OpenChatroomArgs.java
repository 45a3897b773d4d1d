/*
 * Navigation event carrying the ids needed to open a chatroom, optionally at a given message or
 * reply, plus two flags. The constructor applies per-argument defaults from a bit mask. equals,
 * hashCode and toString all cover the same six fields.
 */
package unnamed;

public final class OpenChatroomArgs implements NavigationEvent {
    public final long chatroomId;
    public final int userId;
    public final long messageId;
    public final long replyMessageId;
    public final boolean isForward;
    public final boolean isFromMediaPlayer;

    // Each set bit of defaultsMask replaces the matching argument with its default;
    // isFromMediaPlayer has no argument and is true unless bit 0x20 is set.
    public OpenChatroomArgs(long chatroomId, int userId, long messageId, long replyMessageId, boolean isForward, int defaultsMask) {
        // Example: mask 0x21 gives chatroomId 0 and isFromMediaPlayer false, while userId,
        // messageId, replyMessageId and isForward keep the passed values. Mask 0 keeps every
        // argument and sets isFromMediaPlayer to true.
        this.chatroomId = (defaultsMask & 1) != 0 ? 0L : chatroomId;
        this.userId = (defaultsMask & 2) != 0 ? 0 : userId;
        this.messageId = (defaultsMask & 4) != 0 ? 0L : messageId;
        this.replyMessageId = (defaultsMask & 8) != 0 ? 0L : replyMessageId;
        this.isForward = (defaultsMask & 16) != 0 ? false : isForward;
        this.isFromMediaPlayer = (defaultsMask & 32) == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenChatroomArgs)) {
            return false;
        }
        OpenChatroomArgs openChatroomArgs = (OpenChatroomArgs) obj;
        if (this.chatroomId != openChatroomArgs.chatroomId) {
            return false;
        }
        if (this.userId != openChatroomArgs.userId) {
            return false;
        }
        if (this.messageId != openChatroomArgs.messageId) {
            return false;
        }
        if (this.replyMessageId != openChatroomArgs.replyMessageId) {
            return false;
        }
        if (this.isForward != openChatroomArgs.isForward) {
            return false;
        }
        if (this.isFromMediaPlayer == openChatroomArgs.isFromMediaPlayer) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long chatroomId = this.chatroomId;
        // Each long is folded to an int with the same high-xor-low step that Long.hashCode uses,
        // and the fields are combined by multiplying by 31. The values 1231 and 1237 are the ones
        // Boolean.hashCode returns for true and false.
        int withUserId = ((((int) (chatroomId ^ (chatroomId >>> 32))) * 31) + this.userId) * 31;
        long messageId = this.messageId;
        int withMessageId = (withUserId + ((int) (messageId ^ (messageId >>> 32)))) * 31;
        long replyMessageId = this.replyMessageId;
        return ((((withMessageId + ((int) (replyMessageId ^ (replyMessageId >>> 32)))) * 31) + (this.isForward ? 1231 : 1237)) * 31) + (this.isFromMediaPlayer ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The helpers start the builder with the OpenChatroom( label, chatroomId and userId, then
        // append messageId and the replyMessageId label. The final helper appends the last flag
        // and the closing parenthesis.
        StringBuilder builder = StringBuilderParts.startWithLongAndInt(this.chatroomId, this.userId, "OpenChatroom(chatroomId=", ", userId=");
        StringBuilderParts.appendLongField(builder, ", messageId=", this.messageId, ", replyMessageId=");
        builder.append(this.replyMessageId);
        builder.append(", isForward=");
        builder.append(this.isForward);
        return StringBuilderEnds.endWithBoolean(builder, ", isFromMediaPlayer=", this.isFromMediaPlayer, ")");
    }
}
