/*
 * Lazy value factory: each instance is fixed to one variant at construction, and every invoke runs
 * that variant's branch, either building a fresh object or returning a library value. Variants 3
 * to 13 and 25 build list serializers for request and response fields, 15 to 17 build theme
 * assets, 21 builds a file path for a sent video, and 23 cancels the current job. Building it with
 * a ControllerState always selects variant 23.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.WideNavigationRail_androidKt;
import androidx.compose.ui.graphics.vector.VectorComposeKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.room.TriggerBasedInvalidationTracker;
import androidx.window.area.WindowAreaController;

import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v2.request.UsersKickDataRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v2.response.ChatroomTagResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v2.response.UpdateGroupInfoResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v3.request.UpdateGroupInfoRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.v3.response.UpdateGroupInfoResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.UserDetailsByUuidRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.UserDetailsRequestModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.response.UserDetailsResponseData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.response.UserDetailsResponseModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.request.UpdateUserRequestV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.request.UserDetailsRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.response.UserDetailItemResponseModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v3.response.UserDetailsResponseModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.BaseMessageResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.VotePollResponseV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.VotePollResultOptionV3;
import com.pelbenix.messenger.mvvm.screens.settings.twostepverification.TwoStepVerificationDestination;

import java.io.File;
import java.lang.annotation.Annotation;

public final class DeferredValueProvider implements NoArgFunction {
    /**
     * Branch selector read on every invoke; it is final, so one instance always yields the same
     * kind of value.
     */
    public final int variant;

    /**
     * The state argument is not stored; it only picks variant 23, the job-cancel branch.
     */
    public DeferredValueProvider(ControllerState state) {
        this.variant = 23;
    }

    public DeferredValueProvider(int i) {
        this.variant = i;
    }

    // Each variant lazily produces a different value.
    @Override
    public final Object invoke() {
        // Variants 0 to 28 have their own branch; any other value, including a negative one, falls
        // to default.
        switch (this.variant) {
            case 0:
                // Variants 0, 2, 18, 19, 24, 26 to 28 and default hand straight to library helpers
                // and return their result unchanged.
                return TriggerBasedInvalidationTracker.b();
            case 1:
                return new SingletonSerializer(
                        "com.pelbenix.messenger.mvvm.screens.settings.twostepverification.TwoStepVerificationDestination",
                        TwoStepVerificationDestination.INSTANCE, new Annotation[0]);
            case 2:
                return TypographyKt.a();
            case 3:
                // Reading the Companion static field loads the owning class before the
                // element-list serializer is built; each call returns a new ElementListSerializer.
                UpdateGroupInfoRequestV3.Companion.getClass();
                return new ElementListSerializer(TextSerializer.INSTANCE);
            case 4:
                UpdateGroupInfoResponse.Companion.getClass();
                return new ElementListSerializer(ChatroomTagResponse.$serializer.INSTANCE);
            case 5:
                UpdateGroupInfoResponseV3.Companion.getClass();
                return new ElementListSerializer(BaseMessageResponseV3.$serializer.INSTANCE);
            case 6:
                UpdateUserRequestV3.Companion.getClass();
                // Variants 3, 6, 7 and 10 build the same text-element list serializer, each after
                // loading a different class.
                return new ElementListSerializer(TextSerializer.INSTANCE);
            case 7:
                UserDetailsByUuidRequestModel.Companion.getClass();
                return new ElementListSerializer(TextSerializer.INSTANCE);
            case 8:
                UserDetailsRequestModel.Companion.getClass();
                return new ElementListSerializer(UserIdSerializer.INSTANCE);
            case 9:
                UserDetailsRequestModelV3.Companion.getClass();
                return new ElementListSerializer(UserIdSerializerV3.INSTANCE);
            case 10:
                UserDetailsRequestModelV3.Companion.getClass();
                return new ElementListSerializer(TextSerializer.INSTANCE);
            case 11:
                UserDetailsResponseModel.Companion.getClass();
                return new ElementListSerializer(UserDetailsResponseData.$serializer.INSTANCE);
            case 12:
                UserDetailsResponseModelV3.Companion.getClass();
                return new ElementListSerializer(UserDetailItemResponseModelV3.$serializer.INSTANCE);
            case 13:
                UsersKickDataRequest.Companion.getClass();
                return new ElementListSerializer(UserIdSerializer.INSTANCE);
            case 14:
                // Reading the table loads ClockMappings; the value returned is the boxed current
                // wall-clock time in milliseconds.
                int[] table = ClockMappings.table;
                return Long.valueOf(System.currentTimeMillis());
            case 15:
                // Each theme variant returns a new ThemeAsset pairing an asset JSON path with its
                // ThemeType.
                return new ThemeAsset("theme/DefaultThemeFile.json", ThemeType.DEFAULT);
            case 16:
                return new ThemeAsset("theme/NasimRezvanThemeFile.json", ThemeType.ALTERNATE);
            case 17:
                return new ThemeAsset("theme/WinterThemeFile.json", ThemeType.WINTER);
            case 18:
                return VectorComposeKt.z();
            case 19:
                return VectorComposeKt.q();
            case 20:
                // A new retriever on every call, so each caller gets its own instance to release.
                return new MediaMetadataRetriever();
            case 21:
                {
                    // Builds a unique file path for an outgoing video, creating its folder if needed.
                    String separator = File.separator;
                    // The folder is STORAGE_ROOT, then Video, then Sent, joined with the platform
                    // separator; mkdirs also creates any missing parent folders.
                    File file = new File(ChatConstants.STORAGE_ROOT + separator + "Video" + separator + "Sent");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String path = file.getPath();
                    Object utils = AndroidUtilities.INSTANCE;
                    // Example: a folder path of root/Video/Sent and a clock reading of 1234 give
                    // root/Video/Sent/1234.mp4; the name depends only on the millisecond clock.
                    return path + "/" + System.currentTimeMillis() + ".mp4";
                }
            case 22:
                // Returns a new, separate ControllerState on each call.
                return new ControllerState();
            case 23:
                // Cancels the current job only when one is set, then clears the enabled flag
                // whether or not a job existed.
                CancelableTask job = JobHolder.currentJob;
                if (job != null) {
                    job.cancel(null);
                }
                ConstantsC.enabled = false;
                return UnitResult.INSTANCE;
            case 24:
                return ViewModelLazy.a();
            case 25:
                // Builds the list serializer for poll result options after loading
                // VotePollResponseV3.
                VotePollResponseV3.Companion.getClass();
                return new ElementListSerializer(VotePollResultOptionV3.$serializer.INSTANCE);
            case 26:
                return WideNavigationRailKt.f();
            case 27:
                return WideNavigationRailKt.b();
            case 28:
                return WideNavigationRail_androidKt.c();
            default:
                return WindowAreaController.a();
        }
    }
}
