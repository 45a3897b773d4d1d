/*
 * Zero-argument supplier whose caseIndex, fixed at construction, picks one of 30 branches. Most
 * branches build serializers: singleton serializers for screen destination objects, and list or
 * array serializers for fields of response and request models. Other branches return a value from
 * a static AndroidX helper, the Unit instance, a table of photo filter previews, or the running
 * Java version parsed from a system property. Nothing is cached, so each invoke repeats the work
 * and returns a new object wherever the branch allocates one.
 */
package unnamed;

import android.util.Pair;

import androidx.activity.compose.ReportDrawnKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollNodeKt;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import com.pelbenix.messenger.legacy.model.NativeBannerModel;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.response.ContactMessengerResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.response.MxbSearchResponseListData;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.KeyboardExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.PollExtraDataV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.PollQuestionExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.PollQuestionOptionExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.v3.response.extradata.ReplyKeyboardsExtraModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.request.ProfileGalleryUpdateRequestModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.response.ProfileGalleryItemResponseModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.profilegallery.v3.response.ProfileGalleryListResponseModelV3;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v2.privacy.response.PrivacyInfoResponseData;
import com.pelbenix.messenger.mvvm.data.sse.chatlist.OldFileRawMessageData;
import com.pelbenix.messenger.mvvm.screens.musicplayer.player.MusicPlayerDestination;
import com.pelbenix.messenger.mvvm.screens.qrcodescanner.QrCodeScannerDestination;
import com.pelbenix.messenger.mvvm.screens.settings.notifications.NotificationSettingsDestination;

import java.lang.annotation.Annotation;
import java.util.List;

public final class SwitchingSupplier implements ActionFunction {
    /**
     * Branch selector: 0 to 28 pick a case, and any other value, negatives included, falls through
     * to the default helper call.
     */
    public final int caseIndex;

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 0:
                // Serializer bound to the destination's INSTANCE, with the destination's fully
                // qualified class name as its serial name and no annotations. Cases 8 and 19 build
                // the same kind of serializer for two other destinations.
                return new SingletonSerializer("com.pelbenix.messenger.mvvm.screens.musicplayer.player.MusicPlayerDestination", MusicPlayerDestination.INSTANCE, new Annotation[0]);
            case 1: {
                // Reading the static Companion field makes the JVM initialize the model class
                // before the serializer is built. The same read comes before each model-based
                // branch below.
                MxbSearchResponseListData.Companion companion = MxbSearchResponseListData.Companion;
                return new ElementListSerializer(ContactMessengerResponse.$serializer.INSTANCE);
            }
            case 2: {
                NativeBannerModel.Companion companion = NativeBannerModel.Companion;
                // Array serializer for String elements that may be null; case 3 returns an
                // identical construction.
                return new TypedArraySerializer(ClassReferences.classOf(String.class), SerializerAdapters.nullable(TextSerializer.INSTANCE));
            }
            case 3: {
                NativeBannerModel.Companion companion = NativeBannerModel.Companion;
                return new TypedArraySerializer(ClassReferences.classOf(String.class), SerializerAdapters.nullable(TextSerializer.INSTANCE));
            }
            case 4: {
                NativeBannerModel.Companion companion = NativeBannerModel.Companion;
                // Array serializer whose element class and element serializer both come from
                // NativeBannerModel.Assets.
                return new TypedArraySerializer(ClassReferences.classOf(NativeBannerModel.Assets.class), NativeBannerModel.Assets.$serializer.INSTANCE);
            }
            case 5:
                // Cases 5 to 7, 18, 20 and 23 onward return whatever the named library helper
                // returns, with nothing added here.
                return NavigationBarKt.j();
            case 6:
                return NavigationRailKt.d();
            case 7:
                return NestedScrollNodeKt.b();
            case 8:
                return new SingletonSerializer("com.pelbenix.messenger.mvvm.screens.settings.notifications.NotificationSettingsDestination", NotificationSettingsDestination.INSTANCE, new Annotation[0]);
            case 9: {
                OldFileRawMessageData.Companion companion = OldFileRawMessageData.Companion;
                return new ElementListSerializer(TextSerializer.INSTANCE);
            }
            case 10:
                // The constructor that takes a NoOpToken fixes caseIndex at this branch.
                return UnitValue.INSTANCE;
            case 11:
                // Builds a new array of 24 pairs, each linking a bundled asset image to a
                // PhotoFilterType, starting with NONE and ending with ROTATE. The array order is
                // the order written here, so inserting a filter shifts the index of every later
                // entry.
                return new Pair[]{new Pair("file:///android_asset/filters/original.jpg", PhotoFilterType.NONE), new Pair("file:///android_asset/filters/auto_fix.png", PhotoFilterType.AUTO_FIX), new Pair("file:///android_asset/filters/brightness.png", PhotoFilterType.BRIGHTNESS), new Pair("file:///android_asset/filters/contrast.png", PhotoFilterType.CONTRAST), new Pair("file:///android_asset/filters/documentary.png", PhotoFilterType.DOCUMENTARY), new Pair("file:///android_asset/filters/dual_tone.png", PhotoFilterType.DUE_TONE), new Pair("file:///android_asset/filters/fill_light.png", PhotoFilterType.FILL_LIGHT), new Pair("file:///android_asset/filters/fish_eye.png", PhotoFilterType.FISH_EYE), new Pair("file:///android_asset/filters/grain.png", PhotoFilterType.GRAIN), new Pair("file:///android_asset/filters/gray_scale.png", PhotoFilterType.GRAY_SCALE), new Pair("file:///android_asset/filters/lomish.png", PhotoFilterType.LOMISH), new Pair("file:///android_asset/filters/negative.png", PhotoFilterType.NEGATIVE), new Pair("file:///android_asset/filters/posterize.png", PhotoFilterType.POSTERIZE), new Pair("file:///android_asset/filters/saturate.png", PhotoFilterType.SATURATE), new Pair("file:///android_asset/filters/sepia.png", PhotoFilterType.SEPIA), new Pair("file:///android_asset/filters/sharpen.png", PhotoFilterType.SHARPEN), new Pair("file:///android_asset/filters/temprature.png", PhotoFilterType.TEMPERATURE), new Pair("file:///android_asset/filters/tint.png", PhotoFilterType.TINT), new Pair("file:///android_asset/filters/vignette.png", PhotoFilterType.VIGNETTE), new Pair("file:///android_asset/filters/cross_process.png", PhotoFilterType.CROSS_PROCESS), new Pair("file:///android_asset/filters/b_n_w.png", PhotoFilterType.BLACK_WHITE), new Pair("file:///android_asset/filters/flip_horizental.png", PhotoFilterType.FLIP_HORIZONTAL), new Pair("file:///android_asset/filters/flip_vertical.png", PhotoFilterType.FLIP_VERTICAL), new Pair("file:///android_asset/filters/rotate.png", PhotoFilterType.ROTATE)};
            case 12: {
                JavaVersionInfo fallback = JavaVersionInfo.FALLBACK;
                // The property is read again on every call to this branch, not once.
                String property = System.getProperty("java.version");
                JavaVersionInfo versionInfo;
                try {
                    // "<version>-<update>" or "<version>_<update>"
                    List parts = StringUtils.split(property, new char[]{'-', '_'});
                    if (parts.size() == 2) {
                        // '-' and '_' are treated alike. Example: 1.8.0_292 splits into 1.8.0 and
                        // 292, giving version 1.8.0 with update 292.
                        String version = (String) parts.get(0);
                        String update = (String) parts.get(1);
                        versionInfo = new JavaVersionInfo(version, Integer.parseInt(update));
                    } else {
                        // Any other part count, such as a single part for 17.0.2, keeps the whole
                        // string as the version and uses -1 for the update.
                        versionInfo = new JavaVersionInfo(property, -1);
                    }
                } catch (Throwable e) {
                    // Any throw, for example a NumberFormatException when the second part is not a
                    // number as in 11-ea, yields FALLBACK instead of failing the call.
                    versionInfo = JavaVersionInfo.FALLBACK;
                }
                return versionInfo;
            }
            case 13: {
                PollExtraDataV3.Companion companion = PollExtraDataV3.Companion;
                // List serializer with PollQuestionExtraModelV3 elements; case 14 builds the
                // matching one for PollQuestionOptionExtraModelV3.
                return new ElementListSerializer(PollQuestionExtraModelV3.$serializer.INSTANCE);
            }
            case 14: {
                PollQuestionExtraModelV3.Companion companion = PollQuestionExtraModelV3.Companion;
                return new ElementListSerializer(PollQuestionOptionExtraModelV3.$serializer.INSTANCE);
            }
            case 15: {
                PrivacyInfoResponseData.Companion companion = PrivacyInfoResponseData.Companion;
                return new ElementListSerializer(NumberSerializer.INSTANCE);
            }
            case 16: {
                ProfileGalleryListResponseModelV3.Companion companion = ProfileGalleryListResponseModelV3.Companion;
                return new ElementListSerializer(ProfileGalleryItemResponseModelV3.$serializer.INSTANCE);
            }
            case 17: {
                ProfileGalleryUpdateRequestModelV3.Companion companion = ProfileGalleryUpdateRequestModelV3.Companion;
                // The same flat String list as case 9, here under the gallery update request
                // model.
                return new ElementListSerializer(TextSerializer.INSTANCE);
            }
            case 18:
                return PullToRefreshKt.b();
            case 19:
                return new SingletonSerializer("com.pelbenix.messenger.mvvm.screens.qrcodescanner.QrCodeScannerDestination", QrCodeScannerDestination.INSTANCE, new Annotation[0]);
            case 20:
                return ReceiveContentConfigurationKt.a();
            case 21: {
                ReplyKeyboardsExtraModelV3.Companion companion = ReplyKeyboardsExtraModelV3.Companion;
                // Nested list serializer: each element of the outer list is itself a list of
                // KeyboardExtraModelV3.
                return new ElementListSerializer(new ElementListSerializer(KeyboardExtraModelV3.$serializer.INSTANCE));
            }
            case 22: {
                ReplyKeyboardsExtraModelV3.Companion companion = ReplyKeyboardsExtraModelV3.Companion;
                // Same model companion as case 21, but a flat list of String elements.
                return new ElementListSerializer(TextSerializer.INSTANCE);
            }
            case 23:
                return ReportDrawnKt.f();
            case 24:
                return RetainedValuesStoreRegistryKt.a();
            case 25:
                return RippleKt.a();
            case 26:
                return RippleThemeKt.a();
            case 27:
                return SafeActivityEmbeddingComponentProvider.I();
            case 28:
                return SafeActivityEmbeddingComponentProvider.i();
            default:
                // Reached for 29 and for every value outside 0 to 28.
                return SafeActivityEmbeddingComponentProvider.j();
        }
    }

    /**
     * Accepts any int with no range check, so values outside 0 to 28 select the default branch.
     */
    public SwitchingSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    // Always yields UnitValue.INSTANCE.
    public SwitchingSupplier(NoOpToken token) {
        this.caseIndex = 10;
    }
}
