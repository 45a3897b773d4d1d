package unnamed

import android.os.Build

/**
 * Runs [block] on API level [sdk] and newer, [otherwise] on older releases, for calls whose newer
 * overload replaces a deprecated one.
 */
inline fun ifSdkAtLeast(sdk: Int, block: () -> Unit, otherwise: () -> Unit) {
    if (Build.VERSION.SDK_INT >= sdk) block() else otherwise()
}
