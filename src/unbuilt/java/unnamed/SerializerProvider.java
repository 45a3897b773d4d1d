/*
 * Single lazy-value provider shared by many unrelated callers. The kind, fixed at construction,
 * selects what invoke returns each time it is called. Results include Compose theme and sheet
 * values, column lists for media queries, ElementListSerializer wrappers around the generated
 * $serializer objects of API request and response models, and a singleton serializer for a music
 * list destination. Nothing is cached, so every case that builds an object returns a new one on
 * each call.
 */
package unnamed;

import android.os.Build;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.ui.MediaQueryKt;

import com.pelbenix.messenger.legacy.model.MsgSearchResponce;
import com.pelbenix.messenger.legacy.model.MsgSearchResult;
import com.pelbenix.messenger.mvvm.core.data.api.v2.response.BaseMessageResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v3.request.ModifyGroupAdminsRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v3.response.ModifyGroupAdminsResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v3.response.UserSummaryResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroommember.v3.response.MemberItemResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroommember.v3.response.MemberListResponseModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v2.request.MessageSubscriptionRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v2.request.MessageToSub;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v2.response.MessageListResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v2.response.MessageSearchApiResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v2.response.MessageSearchResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.BaseMessageResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.MessageListResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.CommenterExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.FormComponentExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.HashtagExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.InlineKeyboardsExtraDataV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.MentionExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.MessageExtraDataV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.UrlExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.UsersExtraModelV3;
import com.pelbenix.messenger.mvvm.screens.musicplayer.musiclist.MusicListDestination;

import java.lang.annotation.Annotation;
import java.util.List;

public final class SerializerProvider implements ComposeNodeCallback {
    public final int kind;

    /**
     * The kind is not checked here; a value outside 0 to 28 makes invoke return
     * FallbackValue.INSTANCE.
     */
    public SerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        VoidValue unit = VoidValue.INSTANCE;
        switch (i) {
            case 0: {
                // Reading the static field loads MediaDefaults before unit is returned; case 6
                // does the same with SheetShapes.
                List items = MediaDefaults.items;
                return unit;
            }
            case 1:
                // Kinds 1, 2, 3, 7 and 24 pass on whatever the named library function returns,
                // unchanged.
                return ManagedRetainedValuesStoreKt.a();
            case 2:
                return MaterialThemeKt.e();
            case 3:
                return MaterialThemeKt.c();
            case 4:
                // Builds a nine-column array for images with the date column at index 4 and
                // orientation at index 5. SDK_INT above 28, that is API 29 and later, selects
                // date_modified; API 28 and lower get datetaken.
                return new String[]{"_id", "bucket_id", "bucket_display_name", "_data", Build.VERSION.SDK_INT > 28 ? "date_modified" : "datetaken", "orientation", "width", "height", "_size"};
            case 5:
                // Same as kind 4 except that duration replaces orientation at index 5; the date
                // column follows the same API 28 rule.
                return new String[]{"_id", "bucket_id", "bucket_display_name", "_data", Build.VERSION.SDK_INT > 28 ? "date_modified" : "datetaken", "duration", "width", "height", "_size"};
            case 6: {
                RoundedCornerShape roundedCornerShape = SheetShapes.rounded;
                return unit;
            }
            case 7:
                return MediaQueryKt.a();
            case 8:
                // Builds a new DefaultHolder on each call.
                return new DefaultHolder();
            case 9: {
                // Cases 9 to 27 return an ElementListSerializer around a model's element
                // serializer; the companion read first only touches the owning class.
                MemberListResponseModelV3.Companion companion = MemberListResponseModelV3.Companion;
                return new ElementListSerializer(MemberItemResponseV3.$serializer.INSTANCE);
            }
            case 10: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                return new ElementListSerializer(CommenterExtraModelV3.$serializer.INSTANCE);
            }
            case 11: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                return new ElementListSerializer(ScalarSerializer.INSTANCE);
            }
            case 12: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                return new ElementListSerializer(UsersExtraModelV3.$serializer.INSTANCE);
            }
            case 13: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                // Kinds 13, 14 and 25 all build the same wrapper around LongValueSerializer.
                return new ElementListSerializer(LongValueSerializer.INSTANCE);
            }
            case 14: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                return new ElementListSerializer(LongValueSerializer.INSTANCE);
            }
            case 15: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                // Wraps the inline keyboard serializer in two ElementListSerializer layers; case
                // 19 nests the form component serializer the same way.
                return new ElementListSerializer(new ElementListSerializer(InlineKeyboardsExtraDataV3.$serializer.INSTANCE));
            }
            case 16: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                return new ElementListSerializer(HashtagExtraModelV3.$serializer.INSTANCE);
            }
            case 17: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                return new ElementListSerializer(UrlExtraModelV3.$serializer.INSTANCE);
            }
            case 18: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                return new ElementListSerializer(MentionExtraModelV3.$serializer.INSTANCE);
            }
            case 19: {
                MessageExtraDataV3.Companion companion = MessageExtraDataV3.Companion;
                return new ElementListSerializer(new ElementListSerializer(FormComponentExtraModelV3.$serializer.INSTANCE));
            }
            case 20: {
                MessageListResponseData.Companion companion = MessageListResponseData.Companion;
                // The element type is generic, so its serializer comes from BaseMessageResponse's
                // serializer factory given the MessageContentV2 serializer.
                return new ElementListSerializer(BaseMessageResponse.Companion.serializer(MessageContentV2.Companion.serializer()));
            }
            case 21: {
                MessageListResponseV3.Companion companion = MessageListResponseV3.Companion;
                return new ElementListSerializer(BaseMessageResponseV3.$serializer.INSTANCE);
            }
            case 22: {
                MessageSearchApiResponse.Companion companion = MessageSearchApiResponse.Companion;
                return new ElementListSerializer(MessageSearchResponse.$serializer.INSTANCE);
            }
            case 23: {
                MessageSubscriptionRequest.Companion companion = MessageSubscriptionRequest.Companion;
                return new ElementListSerializer(MessageToSub.$serializer.INSTANCE);
            }
            case 24:
                return ModalBottomSheet_androidKt.a();
            case 25: {
                ModifyGroupAdminsRequestV3.Companion companion = ModifyGroupAdminsRequestV3.Companion;
                return new ElementListSerializer(LongValueSerializer.INSTANCE);
            }
            case 26: {
                ModifyGroupAdminsResponseV3.Companion companion = ModifyGroupAdminsResponseV3.Companion;
                return new ElementListSerializer(UserSummaryResponseV3.$serializer.INSTANCE);
            }
            case 27: {
                MsgSearchResponce.Companion companion = MsgSearchResponce.Companion;
                return new ElementListSerializer(MsgSearchResult.$serializer.INSTANCE);
            }
            case 28:
                // The serial name is a fixed string equal to the destination's current qualified
                // class name, and no annotations are attached; a class rename does not update the
                // string.
                return new SingletonSerializer("com.pelbenix.messenger.mvvm.screens.musicplayer.musiclist.MusicListDestination", MusicListDestination.INSTANCE, new Annotation[0]);
            default:
                // Reached for any kind below 0 or above 28.
                return FallbackValue.INSTANCE;
        }
    }
}
