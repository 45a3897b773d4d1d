/*
 * Helpers that start media picking. One builds a picker fragment whose options travel in its
 * argument bundle, and the other opens the image-and-video picker from a fragment and sends the
 * result to a callback.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class MediaPickerUtils {
    public static MediaPickerFragment createFragment(MediaPickerUtils utils, boolean singleMedia, boolean onlyPhoto,
            boolean allowCaption, String requestCode, boolean showMenuAttachmentType, boolean avatarSelection,
            boolean initWithCamera, int defaultsMask) {
        // A set bit in defaultsMask replaces the passed flag with false: 0x10 for the menu, 0x40
        // for avatar selection and 0x80 for the camera. For example, mask 0x50 clears the first
        // two and keeps initWithCamera.
        boolean showMenu = (defaultsMask & 0x10) != 0 ? false : showMenuAttachmentType;
        boolean avatar = (defaultsMask & 0x40) != 0 ? false : avatarSelection;
        boolean withCamera = (defaultsMask & 0x80) != 0 ? false : initWithCamera;
        Bundle arguments = new Bundle();
        arguments.putBoolean("SINGLE_MEDIA", singleMedia);
        arguments.putBoolean("ONLY_PHOTO", onlyPhoto);
        arguments.putBoolean("INIT_WITH_CAMERA", withCamera);
        arguments.putBoolean("ALLOW_CAPTION", allowCaption);
        arguments.putString("REQUEST_CODE", requestCode);
        arguments.putBoolean("SHOW_MENU_ATTACHMENT_TYPE", showMenu);
        // RECEIVER_NAME is always written, as null.
        arguments.putString("RECEIVER_NAME", null);
        arguments.putBoolean("AVATAR_SELECTION", avatar);
        MediaPickerFragment fragment = new MediaPickerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void openMediaPicker(int selectionType, Fragment fragment, String requestCode) {
        MediaPickerCompanion companion = MediaPicker.Companion;
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        FragmentActivity activity = fragment.requireActivity();
        MediaSelectionType type = MediaSelectionType.IMAGE_VIDEO;
        MediaPickerBuilder builder = MediaPickerCompanion.create(activity, type);
        builder.withCamera = true;
        // selectionType and requestCode reach only the callback. The picker type is IMAGE_VIDEO
        // whatever selectionType is.
        builder.callback = new MediaSelectionCallback(fragment, selectionType, requestCode, 1);
        builder.show();
    }
}
