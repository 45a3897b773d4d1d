package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {
    object Checker {
        /** True when the app holds [permission] now; runtime permissions can be revoked at any time. */
        fun isGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** True when the app holds every permission of [type] on this API level. */
        fun isGranted(context: Context, type: PermissionType): Boolean =
            type.permissions().all { isGranted(context, it) }
    }
}

/** Access asked for as one: IMAGE_VIDEO is the gallery's pictures and videos. */
enum class PermissionType {
    IMAGE_VIDEO;

    /** From API 33 pictures and videos have their own permissions; before, external storage covers both. */
    fun permissions(): List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
