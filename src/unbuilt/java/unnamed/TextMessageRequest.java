/*
 * Describes an outgoing text message and turns it into a SendMessageRequestV3. equals, hashCode
 * and toString cover all five fields, with destination handled as non-null and the other optional
 * fields allowed to be null.
 */
package unnamed;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SendMessageRequestV3;

import java.util.List;

public final class TextMessageRequest implements StickerRequestSource {
    public final MessageDestination destination;
    public final List mentionUserIds;
    public final String opengraph;
    public final Long replyServerMessageId;
    public final String text;

    public TextMessageRequest(MessageDestination destination, String text, Long l, List list, String str) {
        // Only text is null-checked. destination is not checked, but equals and hashCode call its
        // methods directly.
        text.getClass();
        this.destination = destination;
        this.text = text;
        this.replyServerMessageId = l;
        this.mentionUserIds = list;
        this.opengraph = str;
    }

    @Override
    public SendMessageRequestV3 toRequest() {
        SendMessageRequestV3.Companion companion = SendMessageRequestV3.Companion;
        String apiKey = MessageType.TEXT.getApiKey();
        MessageDestination messageDestination = this.destination;
        Integer num = null;
        ChatroomDestination chatroomDestination = messageDestination instanceof ChatroomDestination ? (ChatroomDestination) messageDestination : null;
        Long valueOf = chatroomDestination != null ? Long.valueOf(chatroomDestination.id) : null;
        MessageDestination messageDestination2 = this.destination;
        PeerDestination peerDestination = messageDestination2 instanceof PeerDestination ? (PeerDestination) messageDestination2 : null;
        if (peerDestination != null) {
            num = Integer.valueOf(peerDestination.id);
        }
        return new SendMessageRequestV3(apiKey, valueOf, num, this.text, null, null, this.replyServerMessageId, this.mentionUserIds, this.opengraph, 176);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TextMessageRequest) {
            TextMessageRequest textMessageRequest = (TextMessageRequest) obj;
            // Each field must match; text, reply id, mention list and opengraph go through
            // EqualityUtil.areEqual, and destination uses its own equals.
            if (this.destination.equals(textMessageRequest.destination) && EqualityUtil.areEqual(this.text, textMessageRequest.text) && EqualityUtil.areEqual(this.replyServerMessageId, textMessageRequest.replyServerMessageId) && EqualityUtil.areEqual(this.mentionUserIds, textMessageRequest.mentionUserIds) && EqualityUtil.areEqual(this.opengraph, textMessageRequest.opengraph)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Starts from the destination's hash times 31 and folds in text through
        // SuspendCheck.hashWithString. It then multiplies by 31 before each of the remaining
        // fields. A null reply id, mention list or opengraph adds 0.
        int j = SuspendCheck.hashWithString(this.destination.hashCode() * 31, 31, this.text);
        Long l = this.replyServerMessageId;
        int hashCode = (j + (l == null ? 0 : l.hashCode())) * 31;
        List list = this.mentionUserIds;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        String str = this.opengraph;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        // Produces Text(destination=..., text=..., replyServerMessageId=..., mentionUserIds=...,
        // opengraph=...), in field order. A null id or list prints as "null".
        StringBuilder sb = new StringBuilder("Text(destination=");
        sb.append(this.destination);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", replyServerMessageId=");
        sb.append(this.replyServerMessageId);
        sb.append(", mentionUserIds=");
        sb.append(this.mentionUserIds);
        sb.append(", opengraph=");
        return StringUtil.appendAndClose(sb, this.opengraph, ")");
    }
}
