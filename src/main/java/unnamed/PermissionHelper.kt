package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission requests. A screen builds a [Request] through [Companion]; BaseActivity
 * hands every permission result to [instance], which passes it on to the request that asked
 * with that code.
 */
class PermissionHelper private constructor() {

    /** Told whether every permission of the request was granted. */
    fun interface Listener {
        fun onResult(granted: Boolean)
    }

    class Request internal constructor(internal val activity: Activity) {
        private val permissions = LinkedHashSet<String>()

        // Both callers set it; nothing in the app says what it gates, so no step reads it.
        @JvmField
        var showRationale = false

        @JvmField
        var listener: Listener? = null

        fun addPermission(permission: String) {
            permissions.add(permission)
        }

        /**
         * True when every permission is already granted. Otherwise the missing ones are asked
         * for and false is returned; the user's answer reaches [listener].
         */
        fun check(): Boolean {
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) return true
            ActivityCompat.requestPermissions(activity, missing.toTypedArray(), instance.remember(this))
            return false
        }
    }

    private val pending = HashMap<Int, Request>()
    private var lastCode = 0

    // FragmentActivity accepts only request codes that fit in 16 bits.
    private fun remember(request: Request): Int {
        lastCode = lastCode % 0xFFFF + 1
        pending[lastCode] = request
        return lastCode
    }

    fun onResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val request = pending.remove(requestCode) ?: return
        // A request made by an activity since destroyed would reach views that are gone.
        if (request.activity !== activity) return
        // An interrupted request comes back with no results: nothing was granted.
        val granted = grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        request.listener?.onResult(granted)
    }

    companion object {
        @JvmField
        val instance = PermissionHelper()

        fun forActivity(activity: Activity): Request = Request(activity)

        /** A video message is filmed with its sound. */
        fun forVideo(activity: Activity): Request = Request(activity).apply {
            addPermission(Manifest.permission.CAMERA)
            addPermission(Manifest.permission.RECORD_AUDIO)
        }
    }
}
