package unnamed

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.AccountManager2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app-wide services the main screen reaches through [Companion]: the account slots, a clock,
 * connectivity, runtime permissions and the app-wide switches.
 */
class AccountHolder private constructor() {

    companion object {
        private val accounts = Accounts()
        private val clock = Clock()
        private val network = Connectivity()
        private val permissions = Permissions()
        private val preferences = Switches()

        fun accounts(): Accounts = accounts

        fun clock(): Clock = clock

        fun network(): Connectivity = network

        fun permissions(): Permissions = permissions

        fun preferences(): Switches = preferences
    }

    class Accounts internal constructor() {
        /** A slot an older release left logged off but still holding its login data. */
        fun needsCleanup(account: Int): Boolean =
            AccountManager2.getInstance(account).hasStaleData()

        /** Makes the slot current and remembers it for the next start. */
        fun setCurrentAccount(account: Int) {
            AccountManager2.currentAccount = account
            AppPreferences.put(account, AccountManager2.CURRENT_ACCOUNT_KEY)
        }
    }

    /**
     * Wall-clock time that, once started, moves on with the device's uptime, so setting the
     * system clock while the app runs can't reopen or skip the once-a-day prompts.
     */
    class Clock internal constructor() {
        private class Anchor(val wallTime: Long, val uptime: Long)

        @Volatile
        private var anchor: Anchor? = null

        /** Anchors the clock once per process; later calls keep the first anchor. */
        @Synchronized
        fun start() {
            if (anchor == null) {
                anchor = Anchor(System.currentTimeMillis(), SystemClock.elapsedRealtime())
            }
        }

        fun currentTimeMillis(): Long {
            val start = anchor ?: return System.currentTimeMillis()
            return start.wallTime + (SystemClock.elapsedRealtime() - start.uptime)
        }
    }

    /** Told on the main thread whenever the device gains or loses its default network. */
    fun interface NetworkListener {
        fun onNetworkChanged(connected: Boolean)
    }

    class Connectivity internal constructor() {
        private val listeners = CopyOnWriteArrayList<NetworkListener>()
        private var registered = false

        fun addListener(listener: NetworkListener) {
            listeners.add(listener)
            register()
        }

        /** One system callback serves every listener; it is registered with the first one. */
        @Synchronized
        private fun register() {
            if (registered) return
            val manager = SmsApp.context.getSystemService(ConnectivityManager::class.java) ?: return
            manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = dispatch(true)

                override fun onLost(network: Network) = dispatch(false)
            })
            registered = true
        }

        // The system calls back on its own thread; listeners touch views.
        private fun dispatch(connected: Boolean) {
            SmsApp.handler.post { listeners.forEach { it.onNetworkChanged(connected) } }
        }
    }

    class Permissions internal constructor() {
        fun isGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(SmsApp.context, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /** App-wide switches, kept in the app preferences. */
    class Switches internal constructor() {
        private val notifications = Switch("in_app_notifications")
        private val messagePreviews = AccountSwitch("message_previews_")
        private val privacy = Switch("privacy")

        /** In-app notifications: on while any logged-in account wants them. */
        fun notifications(): Switch = notifications

        fun messagePreviews(): AccountSwitch = messagePreviews

        fun privacy(): Switch = privacy
    }

    class Switch internal constructor(private val key: String) {
        fun setEnabled(enabled: Boolean) = AppPreferences.put(enabled, key)
    }

    class AccountSwitch internal constructor(private val prefix: String) {
        fun setEnabled(account: Int, enabled: Boolean) = AppPreferences.put(enabled, prefix + account)
    }
}
