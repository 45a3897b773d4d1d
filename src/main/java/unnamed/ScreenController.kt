package unnamed

import android.app.Activity
import android.view.Window
import android.view.WindowManager

/** Applies the app's rules for what a screen may show outside the app. */
class ScreenController private constructor() {
    companion object {
        /**
         * Sets up the window of a screen of [account] (the activity's own window when [window] is
         * null): while the app lock is on, the window is kept out of screenshots, screen recordings
         * and the recent-apps preview, so a locked app shows nothing there.
         */
        fun setup(account: Int, activity: Activity, window: Window?) {
            val target = window ?: activity.window ?: return
            if (FontHolder.isAppLockEnabled()) {
                target.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                target.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
}
