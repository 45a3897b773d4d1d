/*
 * Zero-argument function whose integer variant picks which value invoke returns. The options are
 * media folders under the chat root path, kotlinx serializer providers for the element types of
 * request and response models, a singleton object serializer, Compose values, or the Unit
 * singleton. The variant is fixed at construction, so one instance always yields the same kind of
 * value.
 */
package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.accessibility.CollectionInfo_androidKt;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.mvvm.core.data.api.v2.response.BaseMessageResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.v2.response.CallLogResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.v2.response.ParticipantResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.category.v2.request.CategoryAddChatroomRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.category.v2.request.CategoryRemoveChatroomRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.category.v2.response.CategoryListResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.category.v2.response.CategoryResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.category.v3.request.CategoryAddChatroomRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.category.v3.request.CategoryRemoveChatroomRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.category.v3.response.CategoryListResponseDataV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.category.v3.response.CategoryResponseDataV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v2.response.ChatroomResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v2.response.ChatroomTagResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v2.response.UserResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v3.response.ChatroomResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroommember.v2.response.AdminResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroommember.v2.response.ChatroomAdminsResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v2.response.CommentListResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v2.response.CommentResponseModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v3.response.CommentListResponseModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v3.response.CommentResponseModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.CallExtraDataV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.CallParticipantV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v3.privacy.response.CallPolicyExceptionResponseModelV3;
import com.pelbenix.messenger.mvvm.screens.settings.category.CategorySettingsDestination;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.List;

public final class ProvidedValueFactory implements ActionFunction {
    /**
     * Selector for invoke. Values 0 to 28 have their own branches, and any other value, including
     * a negative one, falls to the default branch.
     */
    public final int variant;

    /**
     * The context argument is not stored; this constructor always gives variant 18, whose invoke
     * returns Unit.
     */
    public ProvidedValueFactory(ProviderContext context) {
        this.variant = 18;
    }

    public ProvidedValueFactory(final int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch(this.variant) {
            // Variants 0, 1 and 2 differ only in the folder name (Audio, File or Gif) passed to
            // PathText.concat with the root and File.separator. Each call makes a new File object,
            // which does not create anything on disk.
            case 0: {
                MediaDirectoriesCompanion companion = MediaDirectories.Companion;
                String root = ChatConstants.rootPath;
                // getClass throws NullPointerException if the root path is null, before any path
                // is built.
                root.getClass();
                String path = PathText.concat(root, File.separator, "Audio");
                return new File(path);
            }
            case 1: {
                MediaDirectoriesCompanion companion = MediaDirectories.Companion;
                String root = ChatConstants.rootPath;
                root.getClass();
                String path = PathText.concat(root, File.separator, "File");
                return new File(path);
            }
            case 2: {
                MediaDirectoriesCompanion companion = MediaDirectories.Companion;
                String root = ChatConstants.rootPath;
                root.getClass();
                String path = PathText.concat(root, File.separator, "Gif");
                return new File(path);
            }
            case 3: {
                // Serializer variants wrap an element serializer in SerializerProvider. Here the
                // element is CallParticipantV3, taken from its generated serializer singleton.
                CallExtraDataV3.Companion companion = CallExtraDataV3.Companion;
                CallParticipantV3.$serializer serializer = CallParticipantV3.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            // Variant 4 is built like 3 but wraps the v2 participant response element serializer.
            case 4: {
                CallLogResponse.Companion companion = CallLogResponse.Companion;
                ParticipantResponse.$serializer serializer = ParticipantResponse.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            // Variants 5, 6, 8, 9 and 12 to 15 all wrap the same LongElementSerializer, so they
            // build the same kind of provider even though they name different model companions.
            case 5: {
                CallPolicyExceptionResponseModelV3.Companion companion = CallPolicyExceptionResponseModelV3.Companion;
                LongElementSerializer serializer = LongElementSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 6: {
                CallPolicyExceptionResponseModelV3.Companion companion = CallPolicyExceptionResponseModelV3.Companion;
                LongElementSerializer serializer = LongElementSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 7: {
                Saver saver = SaverHolder.anySaver;
                // Variant 7 returns what SaverFactory.create gives; the saver read just before it
                // is not passed in.
                return SaverFactory.create();
            }
            case 8: {
                CategoryAddChatroomRequestModel.Companion companion = CategoryAddChatroomRequestModel.Companion;
                LongElementSerializer serializer = LongElementSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 9: {
                CategoryAddChatroomRequestModelV3.Companion companion = CategoryAddChatroomRequestModelV3.Companion;
                LongElementSerializer serializer = LongElementSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 10: {
                // Variants 10 and 11 wrap the v2 and v3 category response element serializers.
                CategoryListResponseData.Companion companion = CategoryListResponseData.Companion;
                CategoryResponseData.$serializer serializer = CategoryResponseData.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 11: {
                CategoryListResponseDataV3.Companion companion = CategoryListResponseDataV3.Companion;
                CategoryResponseDataV3.$serializer serializer = CategoryResponseDataV3.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 12: {
                CategoryRemoveChatroomRequestModel.Companion companion = CategoryRemoveChatroomRequestModel.Companion;
                LongElementSerializer serializer = LongElementSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 13: {
                CategoryRemoveChatroomRequestModelV3.Companion companion = CategoryRemoveChatroomRequestModelV3.Companion;
                LongElementSerializer serializer = LongElementSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 14: {
                CategoryResponseData.Companion companion = CategoryResponseData.Companion;
                LongElementSerializer serializer = LongElementSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 15: {
                CategoryResponseDataV3.Companion companion = CategoryResponseDataV3.Companion;
                LongElementSerializer serializer = LongElementSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 16: {
                // Variant 16 builds an object serializer that always decodes to the
                // CategorySettingsDestination singleton. The empty annotation array gives it an
                // empty annotations list.
                CategorySettingsDestination destination = CategorySettingsDestination.INSTANCE;
                Annotation[] annotations = new Annotation[0];
                return new ObjectSerializer("com.pelbenix.messenger.mvvm.screens.settings.category.CategorySettingsDestination",
                        destination, annotations);
            }
            case 17:
                // Variant 17 returns the rectangle shape from Compose UI graphics.
                return RectangleShapeKt.getRectangleShape();
            case 18:
                // Variant 18 is the one the ProviderContext constructor chooses.
                return unit;
            case 19: {
                // Variants 19, 20, 21 and 28 wrap generated element serializers for the admin,
                // user, tag and comment responses.
                ChatroomAdminsResponseData.Companion companion = ChatroomAdminsResponseData.Companion;
                AdminResponse.$serializer serializer = AdminResponse.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 20: {
                ChatroomResponseData.Companion companion = ChatroomResponseData.Companion;
                UserResponse.$serializer serializer = UserResponse.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 21: {
                ChatroomResponseData.Companion companion = ChatroomResponseData.Companion;
                ChatroomTagResponse.$serializer serializer = ChatroomTagResponse.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 22: {
                ChatroomResponseData.Companion companion = ChatroomResponseData.Companion;
                // Unlike the wrapped element serializers, variant 22 returns the generic
                // message-response serializer parameterised with the chatroom data serializer.
                return BaseMessageResponse.Companion.serializer(ResponseSerializers.CHATROOM_DATA);
            }
            case 23: {
                ChatroomResponseV3.Companion companion = ChatroomResponseV3.Companion;
                // Variant 23 wraps GenericSerializer for the v3 chatroom response.
                GenericSerializer serializer = GenericSerializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            case 24: {
                // Variant 24 reads the empty list default but, like 18, returns Unit.
                List empty = ListDefaults.EMPTY;
                return unit;
            }
            case 25:
                return CollectionInfo_androidKt.a();
            case 26:
                return ColorSchemeKt.b();
            case 27:
                return ColorSchemeKt.a();
            case 28: {
                CommentListResponseData.Companion companion = CommentListResponseData.Companion;
                CommentResponseModel.$serializer serializer = CommentResponseModel.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
            // Reached by 29 and every other unlisted value. For example, new
            // ProvidedValueFactory(99).invoke() yields the CommentResponseModelV3 element provider
            // rather than an error.
            default: {
                CommentListResponseModelV3.Companion companion = CommentListResponseModelV3.Companion;
                CommentResponseModelV3.$serializer serializer = CommentResponseModelV3.$serializer.INSTANCE;
                return new SerializerProvider(serializer);
            }
        }
    }
}
