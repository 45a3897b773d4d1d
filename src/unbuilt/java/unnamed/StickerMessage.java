/*
 * Value class describing a sticker to send to one destination, turned into a version 3
 * send-message request by toRequest. Pack id, name, emoji and type go into a nested sticker
 * extra-data object, while destination, sid, reply id, mentions and opengraph fill the outer
 * request. equals, hashCode and toString cover the same nine fields, so instances built from equal
 * arguments compare and hash equal.
 */
package unnamed;

import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SendMessageExtraDataV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SendMessageRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.request.SendMessageStickerExtraDataV3;

import java.util.List;

public final class StickerMessage implements StickerRequestSource {
    public final MessageDestination destination;
    public final String sid;
    public final String name;
    public final String emoji;
    public final long packId;
    public final String type;
    public final Long replyServerMessageId;
    public final List mentionUserIds;
    public final String opengraph;

    public StickerMessage(MessageDestination destination, String sid, String name, String emoji, long j, Long l, List list, String str) {
        this.destination = destination;
        this.sid = sid;
        this.name = name;
        this.emoji = emoji;
        this.packId = j;
        // Not a constructor argument: every instance has type "image", so it never tells two
        // instances apart.
        this.type = "image";
        this.replyServerMessageId = l;
        this.mentionUserIds = list;
        this.opengraph = str;
    }

    @Override
    public final SendMessageRequestV3 toRequest() {
        Object companion = SendMessageRequestV3.Companion;
        String apiKey = MessageType.STICKER.getApiKey();
        MessageDestination destination = this.destination;
        Integer num = null;
        // One id slot is filled when the destination is a LongIdDestination or an
        // IntIdDestination; any other destination type leaves both null.
        LongIdDestination longIdDestination = destination instanceof LongIdDestination ? (LongIdDestination) destination : null;
        Long valueOf = longIdDestination != null ? Long.valueOf(longIdDestination.id) : null;
        IntIdDestination intIdDestination = destination instanceof IntIdDestination ? (IntIdDestination) destination : null;
        if (intIdDestination != null) {
            num = Integer.valueOf(intIdDestination.id);
        }
        Object companion2 = SendMessageExtraDataV3.Companion;
        long j = this.packId;
        String str = this.type;
        String str2 = this.name;
        String str3 = this.emoji;
        SendMessageStickerExtraDataV3 sendMessageStickerExtraDataV3 = new SendMessageStickerExtraDataV3(j, str2, str3, str);
        // Only the fourth extra-data slot, the sticker data, is set; the other extra-data slots
        // and the request's fourth argument stay null.
        return new SendMessageRequestV3(apiKey, valueOf, num, null, this.sid, new SendMessageExtraDataV3(null, null, null, sendMessageStickerExtraDataV3, 119), this.replyServerMessageId, this.mentionUserIds, this.opengraph, 136);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StickerMessage) {
                StickerMessage stickerMessage = (StickerMessage) obj;
                // Nullable fields go through EqualityUtils.areEqual; the others call equals
                // directly, so a null destination, sid, name or emoji on this instance throws
                // NullPointerException.
                if (this.destination.equals(stickerMessage.destination) && this.sid.equals(stickerMessage.sid) && this.name.equals(stickerMessage.name) && this.emoji.equals(stickerMessage.emoji) && this.packId == stickerMessage.packId && this.type.equals(stickerMessage.type) && EqualityUtils.areEqual(this.replyServerMessageId, stickerMessage.replyServerMessageId) && EqualityUtils.areEqual(this.mentionUserIds, stickerMessage.mentionUserIds) && EqualityUtils.areEqual(this.opengraph, stickerMessage.opengraph)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash steps follow field order and use the same fields equals compares, so equal
        // instances hash equal.
        int j = LoyaltyAccountActionsEntity.hashStep(LoyaltyAccountActionsEntity.hashStep(LoyaltyAccountActionsEntity.hashStep(this.destination.hashCode() * 31, 31, this.sid), 31, this.name), 31, this.emoji);
        // The long is folded into an int by XORing its halves, as Long.hashCode does; packId
        // 4294967297 (two to the 32 plus 1) gives 1 ^ 1 = 0.
        long j2 = this.packId;
        // 961 = 31 * 31: the constant itemId 0 contributes nothing but one more multiplication
        int j3 = LoyaltyAccountActionsEntity.hashStep((j + ((int) (j2 ^ (j2 >>> 32)))) * 961, 31, this.type);
        Long l = this.replyServerMessageId;
        // A null reply id, mention list or opengraph contributes 0 before the next multiplication
        // by 31.
        int hashCode = (j3 + (l == null ? 0 : l.hashCode())) * 31;
        List list = this.mentionUserIds;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        String str = this.opengraph;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Sticker(destination=");
        sb.append(this.destination);
        sb.append(", sid=");
        sb.append(this.sid);
        sb.append(", name=");
        FontLoader.appendAll(sb, this.name, ", emoji=", this.emoji, ", packId=");
        // itemId is printed as a literal 0 between packId and type.
        LoyaltyAccountActionsEntity.appendLongAndString(sb, this.packId, ", itemId=0, type=", this.type);
        sb.append(", replyServerMessageId=");
        sb.append(this.replyServerMessageId);
        sb.append(", mentionUserIds=");
        sb.append(this.mentionUserIds);
        return FontLoader.appendAllToString(sb, ", opengraph=", this.opengraph, ")");
    }
}
