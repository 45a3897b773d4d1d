package unnamed

import android.content.Context
import android.net.ConnectivityManager
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ContactController
import com.pelbenix.messenger.controller.HttpController
import com.pelbenix.messenger.controller.MessageApi
import com.pelbenix.messenger.controller.ServerEvents
import com.pelbenix.messenger.sse.ConnectionState
import com.pelbenix.messenger.sse.model.SseConfigResponse
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.messenger.util.ConnectionListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json

/**
 * One account's connection to the server: the HTTP client its calls go through, the event stream
 * (server-sent events) it holds open, and the state the screens show. Connecting needs the
 * device's network and the account's token: the server names the stream's address (SseConfig),
 * and the account is connected while the stream is open; its events go to ServerEvents, and each
 * opening loads the account's chat list and contacts. A failed
 * attempt or a lost stream is tried again, with a growing delay, until stop().
 */
class ConnectionManager private constructor(@JvmField val account: Int) {

    /** MainActivity's start replaces it with a client of a longer read timeout; calls use whichever is set. */
    @JvmField
    @Volatile
    var httpClient: OkHttpClient = OkHttpClient()

    @JvmField
    @Volatile
    var state: ConnectionState = ConnectionState.DISCONNECTED

    /** Whether the last attempt went over Wi-Fi (the chat screen shows a Wi-Fi or a mobile icon). */
    @JvmField
    @Volatile
    var wifi: Boolean = false

    /** Run on the main thread after a successful connect; the stable-connection service clears it. */
    @Volatile
    private var callback: Runnable? = null

    /** True from connect() until stop(): only a running connection retries. */
    private var running = false
    private var pending: Call? = null
    /** The open (or opening) event stream; null while there is none. */
    private var events: EventSource? = null
    private var retryDelay = FIRST_RETRY_MS
    private val retry = Runnable { connect() }

    val isConnected: Boolean
        get() = state == ConnectionState.CONNECTED

    /**
     * True while Data Saver keeps this app's data use down; the chat screen then plays no video or
     * live stream.
     */
    val isRestricted: Boolean
        get() {
            val manager = SmsApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager != null &&
                manager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        }

    fun setCallback(callback: Runnable?) {
        this.callback = callback
    }

    /**
     * Connects again, so what changed on the server while the app was away is fetched under a live
     * session, and runs callback once connected. kind says what asked (MainActivity's start passes
     * 1); every kind connects the same way.
     */
    fun sync(kind: Int, callback: Runnable?) {
        this.callback = callback
        if (isConnected) {
            callback?.let { SmsApp.handler.post(it) }
        } else {
            connect()
        }
    }

    /** Peers whose presence the account's chat screens keep alive (see add and send). */
    private val keptAlive: MutableSet<Int> = CopyOnWriteArraySet()

    /** Adds peers whose presence this connection keeps alive while their chat is open. */
    fun add(peers: List<Int>) {
        keptAlive.addAll(peers)
    }

    /**
     * The keep-alive, every few minutes while a chat is open or the app is in front: a lost stream
     * is opened again, so the server keeps the account online, and the peers' presence comes back
     * to the account's users (their changes come over the stream).
     */
    fun send() {
        connect()
        MessageApi.presence(account, keptAlive.toList()) { activities, _ ->
            activities?.forEach { ContactController.getInstance(account).setActivity(it) }
        }
    }

    /** Starts the connection; an attempt on its way, or an open stream, is not doubled. */
    @Synchronized
    fun connect() {
        running = true
        SmsApp.handler.removeCallbacks(retry)
        wifi = AndroidUtilities.isWifiConnected()
        if (events == null && !AndroidUtilities.isConnected()) {
            setState(ConnectionState.WAITING_FOR_NETWORK)
            scheduleRetry()
            return
        }
        val token = AccountManager2.getInstance(account).token
        // A slot nobody is logged in to has no session to connect.
        if (token.isNullOrEmpty() || pending != null || events != null) return
        setState(ConnectionState.CONNECTING)
        val request = Request.Builder()
            .url(ApiHosts.baseUrl + "/sse/config.json")
            .header(HttpController.TOKEN_HEADER, token)
            .get()
            .build()
        val call = httpClient.newCall(request)
        pending = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finish(call, null, token)
            }

            override fun onResponse(call: Call, response: Response) {
                val address = response.use {
                    if (it.isSuccessful) runCatching { json.decodeFromString(SseConfigResponse.serializer(), it.body!!.string()).data?.address }.getOrNull() else null
                }
                finish(call, address, token)
            }
        })
    }

    /** The stream's address came (or not): the stream is opened there, with no read timeout. */
    @Synchronized
    private fun finish(call: Call, address: String?, token: String) {
        // A call cancelled by stop(), or replaced after a reset, no longer speaks for this connection.
        if (pending !== call) return
        pending = null
        if (!running) return
        if (address == null) {
            retryLater()
            return
        }
        val request = Request.Builder().url(address).header(HttpController.TOKEN_HEADER, token).build()
        val client = httpClient.newBuilder().readTimeout(0, TimeUnit.MILLISECONDS).build()
        events = EventSources.createFactory(client).newEventSource(request, streamListener)
    }

    private val streamListener = object : EventSourceListener() {
        override fun onOpen(eventSource: EventSource, response: Response) {
            synchronized(this@ConnectionManager) {
                if (events !== eventSource) return
                retryDelay = FIRST_RETRY_MS
                setState(ConnectionState.CONNECTED)
            }
            // What changed while the stream was down comes with the chat list.
            SmsApp.handler.post {
                ChatController.getInstance(account).loadChatrooms(null)
                ContactController.getInstance(account).loadContacts(null)
            }
            callback?.let { SmsApp.handler.post(it) }
        }

        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
            if (events === eventSource) ServerEvents.dispatch(account, type ?: "message", data)
        }

        override fun onClosed(eventSource: EventSource) = lost(eventSource)

        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) = lost(eventSource)
    }

    @Synchronized
    private fun lost(eventSource: EventSource) {
        if (events !== eventSource) return
        events = null
        if (running) retryLater()
    }

    private fun retryLater() {
        setState(if (AndroidUtilities.isConnected()) ConnectionState.CONNECTING else ConnectionState.WAITING_FOR_NETWORK)
        scheduleRetry()
    }

    private fun scheduleRetry() {
        SmsApp.handler.postDelayed(retry, retryDelay)
        retryDelay = minOf(retryDelay * 2, LAST_RETRY_MS)
    }

    @Synchronized
    private fun close() {
        running = false
        SmsApp.handler.removeCallbacks(retry)
        pending?.cancel()
        pending = null
        events?.cancel()
        events = null
        retryDelay = FIRST_RETRY_MS
        setState(ConnectionState.DISCONNECTED)
    }

    private fun setState(newState: ConnectionState) {
        if (state == newState) return
        state = newState
        SmsApp.handler.post { listeners.forEach { it.onStatusChanged(newState) } }
    }

    companion object {
        private const val FIRST_RETRY_MS = 2_000L
        private const val LAST_RETRY_MS = 60_000L
        private val json = Json { ignoreUnknownKeys = true }

        private val instances = arrayOfNulls<ConnectionManager>(AccountManager2.MAX_ACCOUNTS)

        /** Told of every account's state changes, e.g. by the stable-connection service. */
        val listeners: MutableSet<ConnectionListener> = CopyOnWriteArraySet()

        @JvmStatic
        fun getInstance(account: Int): ConnectionManager = synchronized(instances) {
            instances[account] ?: ConnectionManager(account).also { instances[account] = it }
        }

        /** The connection of the account the app is on. */
        @JvmStatic
        fun getInstance(): ConnectionManager = getInstance(AccountManager2.currentAccount)

        fun get(account: Int): ConnectionManager = getInstance(account)

        /** Stops every account's connection; connect() starts one again. */
        fun stop() {
            synchronized(instances) { instances.toList() }.forEach { it?.close() }
        }

        /** Stops and forgets every connection, so each account starts anew with a default client. */
        @JvmStatic
        fun resetAll() {
            val old = synchronized(instances) {
                instances.toList().also { instances.fill(null) }
            }
            old.forEach { it?.close() }
        }
    }
}
