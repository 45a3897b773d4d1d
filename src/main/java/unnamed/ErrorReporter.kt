package unnamed

import android.util.Log

/** Reports input the app cannot use: the caller goes on with no result. */
object ErrorReporter {
    @JvmStatic
    fun report(message: String) {
        Log.w("ErrorReporter", message)
    }
}
