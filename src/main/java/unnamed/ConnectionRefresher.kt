package unnamed

import com.pelbenix.messenger.controller.AccountManager2

/**
 * Refreshes the connection of each logged-in account, when a screen resumes or the network comes
 * back. It may open sockets, so callers run it off the main thread.
 */
object ConnectionRefresher : Runnable {
    override fun run() {
        for (account in 0 until AccountManager2.MAX_ACCOUNTS) {
            if (AccountManager2.getInstance(account).isLoggedIn) {
                ConnectionManager.getInstance(account).connect()
            }
        }
    }
}
