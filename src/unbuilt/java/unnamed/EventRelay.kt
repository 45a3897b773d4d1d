/*
 * Acts as one adapter that receives callbacks and calls from many unrelated interfaces (window
 * insets, packet sending, audio encoding, camera capture, player controls, list updates, device
 * requests) and forwards each to a single untyped delegate. Every method first casts the delegate
 * to the type it needs, so a relay serves only the interfaces that match what it was built with,
 * and any other call fails with a ClassCastException. The delegate is the only per-instance state;
 * the companion holds one shared nullable relay. The list-update methods keep cached and attached
 * item holders in step with position changes, and the device methods turn results into
 * SuccessResult or, on any exception, an ErrorEvent built by mapError.
 */
package unnamed

import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.pelbenix.messenger.legacy.ui.RecyclerView
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.messenger.mvvm.core.data.api.v2.response.BaseMessageRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.settings.v2.privacy.request.TerminateDeviceRequest
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.pedro.encoder.audio.GetAudioData

import java.nio.ByteBuffer
import java.util.ArrayList

import kotlinx.serialization.KSerializer

import org.json.JSONObject
import org.webrtc.CapturerObserver
import org.webrtc.VideoFrame

/**
 * The delegate is fixed at construction and never changes; each override assumes it has one
 * specific type, so which methods are usable depends entirely on the object passed here.
 */
class EventRelay(@JvmField val delegate: Any) :
    OnApplyWindowInsetsListener, PacketDispatcher, GetAudioData, ResponseListener, PlayerControls, CapturerObserver,
    SuccessContinuation<Any?, Any?> {

    companion object {
        /**
         * Exposed as a plain static field to Java callers; it starts as null, and nothing in this
         * class assigns it.
         */
        @JvmField
        var instance: EventRelay? = null
    }

    // Uses a plain lock object and registers a main-thread handler bound to this relay.
    constructor() : this(Any()) {
        Handler(Looper.getMainLooper(), InitSyncHelperCache(this, 1))
    }

    // The extra arguments are not used.
    constructor(owner: TaskOwner, i: Int, i1: Int) : this(owner)

    /**
     * Needs a VideoPlayerView delegate and passes the value straight to its bound progress view.
     */
    override fun setProgress(p0: Float) {
        val binding = (delegate as VideoPlayerView).binding
        binding.progress.setProgress(p0)
    }

    /**
     * All the packet-sending overrides need a PacketSender delegate and pass true as the last
     * argument of each sender call.
     */
    override fun sendItem(p0: Packet, callback: PacketCallback) {
        (delegate as PacketSender).safeResend(p0, callback, true)
    }

    override fun then(p0: Any?): Task<Any?> {
        delegate as TaskOwner
        return Tasks.f(p0 as List<*>)
    }

    override fun queueItem(p0: Packet, callback: PacketCallback) {
        (delegate as PacketSender).putPacketInSendQueue(p0, callback, true)
    }

    override fun convertAndSend(p0: Packet, p1: Packet, p2: KSerializer<*>) {
        (delegate as PacketSender).sendNoTimeoutTransaction(p0, p1, p2, true)
    }

    override fun releasePlayer() {
        val exoplayerFragment = (delegate as VideoPlayerView).exoplayerFragment
        exoplayerFragment?.setListener()
    }

    /**
     * The serializer is wrapped in a SerializerResponseHandler, so the sender gets a response
     * handler rather than the raw serializer.
     */
    override fun sendSerialized(p0: Packet, p1: KSerializer<*>) {
        (delegate as PacketSender).sendRequest(p0, SerializerResponseHandler(p1), true)
    }

    /**
     * Ends the request and re-enables the screen before showing the error, so the screen is usable
     * again even when no message can be extracted.
     */
    override fun showErrorMessage(p0: ResponseModel) {
        delegate as RequestScreen
        RequestScreen.finishRequest(delegate)
        delegate.setEnabledState(true)
        // The body is read as JSON: {"message":"Bad code"} yields "Bad code", while
        // {"message":null}, a body without that key, or text that is not JSON (which throws here)
        // all yield null.
        val errorMessage: String? = try {
            val jsonObject = JSONObject(p0.message)
            if (jsonObject.has("message") && !jsonObject.isNull("message")) jsonObject.getString("message") else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        AndroidUtilities.showMessage(errorMessage)
    }

    override fun sendPayload(p0: Packet, p1: PacketCallback) {
        (delegate as PacketSender).sendRequest(p0, CallbackResponseHandler(p1), true)
    }

    override fun onUriChanged(p0: Uri) {
        // Nothing to do when the URI changes.
    }

    /**
     * The success path also ends the request through finishRequest, then marks the screen
     * completed, hides its progress view and refreshes it, in that order.
     */
    override fun onLoadFinished(p0: ResponseModel) {
        delegate as RequestScreen
        RequestScreen.finishRequest(delegate)
        delegate.isCompleted = true
        UiHelper.hide(delegate.progressView)
        delegate.refresh()
    }

    override fun onAudioFormat(format: MediaFormat) {
        val stream = delegate as EncoderStream
        val rtmpStatus = stream.recorder

        // Only an audio-only recording that has just started moves on to RECORDING when the audio
        // format arrives; any other mode or status is left unchanged.
        if (rtmpStatus.mode == RecordMode.AUDIO && rtmpStatus.status == RecordStatus.STARTED) {
            rtmpStatus.status = RecordStatus.RECORDING
        }
    }

    override fun resetPlayer() {
        val exoplayerFragment = (delegate as VideoPlayerView).exoplayerFragment

        // With no player fragment there is nothing to stop, so the call does nothing; otherwise
        // playback is stopped before it is released.
        if (exoplayerFragment != null) {

            exoplayerFragment.stopPlayback()
            exoplayerFragment.releasePlayback()

        }
    }

    /**
     * Each encoded audio chunk is queued as an AUDIO frame on the client for the session's current
     * protocol only; for any other protocol value nothing is queued.
     */
    override fun getAudioData(byteBuffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        val session = delegate as MultiProtocolStream

        when(session.protocol) {
            StreamProtocol.RTMP -> {
                val sessionRtmp = session.rtmpClient
                sessionRtmp.frameQueue.enqueue(
                    EncodedFrame(CommonExtensions.copyBuffer(byteBuffer), CommonExtensions.toFrameInfo(info), FrameType.AUDIO)
                )
            }

            StreamProtocol.RTSP -> {
                val sessionRtsp = session.rtspClient
                sessionRtsp.frameQueue.enqueue(
                    EncodedFrame(CommonExtensions.copyBuffer(byteBuffer), CommonExtensions.toFrameInfo(info), FrameType.AUDIO)
                )
            }

            StreamProtocol.UDP -> {
                val sessionUdp = session.udpClient
                sessionUdp.frameQueue.enqueue(
                    EncodedFrame(CommonExtensions.copyBuffer(byteBuffer), CommonExtensions.toFrameInfo(info), FrameType.AUDIO)
                )
            }

            StreamProtocol.SRT -> {
                val sessionSrt = session.srtClient
                sessionSrt.frameQueue.enqueue(
                    EncodedFrame(CommonExtensions.copyBuffer(byteBuffer), CommonExtensions.toFrameInfo(info), FrameType.AUDIO)
                )
            }

            else -> { }
        }

        // The recorder gets the buffer info on every call, whatever the protocol and whether or
        // not a frame was queued.
        val video = session.recorder

        video.onAudioInfo(info)

    }

    override fun setOverlayVisible(p0: Boolean) {
        val binding = (delegate as VideoPlayerView).binding
        // INVISIBLE hides the overlay but keeps its layout space, so hiding and showing it does
        // not move other views.
        binding.overlay.visibility = if (p0) View.VISIBLE else View.INVISIBLE
    }

    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat {
        delegate as ScrimInsetsFrameLayout

        // The insets rectangle is created lazily on first use and then reused by later calls.
        if (delegate.insets == null) {
            delegate.insets = Rect()
        }

        delegate.insets.set(
            p1.systemWindowInsetLeft,
            p1.systemWindowInsetTop,
            p1.systemWindowInsetRight,
            p1.systemWindowInsetBottom
        )
        delegate.onInsetsChanged(p1)
        // Drawing is skipped when there are no system insets or no foreground to paint into them.
        delegate.setWillNotDraw(!p1.hasSystemWindowInsets() || delegate.insetForeground == null)
        delegate.postInvalidateOnAnimation()
        // Returning the consumed insets keeps the system window insets from being passed on
        // further down the view tree.
        return p1.consumeSystemWindowInsets()
    }

    /**
     * The three capture callbacks check isDisposed and forward while holding the delegate's lock,
     * so no other block on that lock can run between the check and the forward.
     */
    override fun onCapturerStarted(p0: Boolean) {
        delegate as VideoCaptureManager

        synchronized(delegate.lock) {
            if (!delegate.isDisposed) {
                val videoCapturer = delegate.getVideoSource()
                videoCapturer.getCapturerObserver().onCapturerStarted(p0)
            }
        }
    }

    override fun onCapturerStopped() {
        delegate as VideoCaptureManager

        synchronized(delegate.lock) {
            if (!delegate.isDisposed) {
                val videoCapturer = delegate.getVideoSource()
                videoCapturer.getCapturerObserver().onCapturerStopped()
            }
        }
    }

    override fun onFrameCaptured(p0: VideoFrame) {
        delegate as VideoCaptureManager

        synchronized(delegate.lock) {
            if (!delegate.isDisposed) {
                val videoCapturer = delegate.getVideoSource()
                videoCapturer.getCapturerObserver().onFrameCaptured(p0)
            }
        }
    }

    /**
     * Commands 1, 2, 4 and 8 each throw a NullPointerException if y is null; any other command
     * value does nothing.
     */
    fun handleUpdate(p0: AdapterUpdate) {
        delegate as RecyclerView

        // Each known update command only requires the layout to be present.
        when (p0.command) {
            1 -> {
                delegate.y!!
            }
            2 -> {
                delegate.y!!
            }
            4 -> {
                delegate.y!!
            }
            8 -> {
                delegate.y!!
            }
        }

    }

    /**
     * Scans the attached children for a valid holder at position p0.
     */
    fun findViewHolderForPosition(p0: Int): com.pelbenix.messenger.legacy.ui.ItemViewHolder? {
        delegate as RecyclerView
        val recyclerView = delegate

        var viewHolder: com.pelbenix.messenger.legacy.ui.ItemViewHolder? = null

        val childCount = recyclerView.q.getChildCount()
        for (i in 0 until childCount) {
            val childAt = recyclerView.q.getChildAt(i)
            val holder = RecyclerView.A(childAt)
            // Invalid holders are skipped; a matching holder whose view is hidden is kept only as
            // a fallback and the scan goes on looking for a visible one.
            if (holder != null && !holder.isInvalid() && holder.position == p0) {
                viewHolder = holder
                // A holder whose view is not hidden is preferred.
                if (!(recyclerView.q.hiddenViews as ArrayList<*>).contains(holder.itemView)) {
                    break
                }
            }
        }
        // Only a visible match is returned: if children 2 (hidden) and 5 (visible) both hold
        // position p0, child 5's holder is returned, and if every match is hidden the result is
        // null.
        if (viewHolder != null && !(recyclerView.q.hiddenViews as ArrayList<*>).contains(viewHolder.itemView)) {
            return viewHolder
        }
        return null
    }

    /**
     * The second value is measured back from the far edge of the viewport along the list's main
     * axis: vertical, height 1000, pair (3, 250) gives ItemOffset(3, 750).
     */
    fun computeItemOffset(modifierParams: OffsetPair): ItemOffset {
        delegate as LazyListLayoutInfo

        val view = modifierParams

        val i = view.first
        val i2 = view.second

        return ItemOffset(
            i,
            when (delegate.orientation) {
                Orientation.Vertical -> delegate.viewportSize.height
                Orientation.Horizontal -> delegate.viewportSize.width
            } - i2
        )
    }

    /**
     * Any exception from the device list call is caught and becomes an ErrorEvent, so callers get
     * either a SuccessResult or an ErrorEvent back instead of an exception.
     */
    suspend fun fetchWithErrorMapping(): Any? {
        return try {
            SuccessResult((delegate as DeviceApi).getDevices())
        } catch (e: Exception) {
            mapError(e)
        }
    }

    fun getVisibleItems(): ArrayList<VisibleListItem> {
        delegate as LazyListLayoutInfo

        // Each visible item is paired with the list's orientation at the time of this call.
        return delegate.visibleItemsInfo.map { item ->
            VisibleListItem(item, delegate.orientation)
        } as ArrayList<VisibleListItem>
    }

    suspend fun validateDevice(i: Int): Boolean {
        delegate as DeviceRepository

        val response = CommonExtensions.performRequest(delegate.client, "device/check/validate", i) as ResponseBody
        // Any status other than FAILED counts as valid, including statuses this check does not
        // name.
        return response.getStatus() != ResponseStatus.FAILED
    }

    /**
     * Marks the half-open range [p0, p0 + p1) as changed: p0 = 5 and p1 = 3 covers positions 5, 6
     * and 7.
     */
    fun markRangeChanged(p0: Int, p1: Int) {
        delegate as RecyclerView

        val recyclerView = delegate
        val childHelper = recyclerView.q

        val childCount = childHelper.getChildCount()
        for (i in 0 until childCount) {
            val childAt = childHelper.getChildAt(i)
            val holder = RecyclerView.A(childAt)
            // Ignored holders are skipped for attached children; cached holders below get no such
            // check.
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= p0 && position < p0 + p1) {
                    holder.addFlags(2)
                    holder.addFlags(1024)
                    val layoutParams: RecyclerView.LayoutParams = childAt.getLayoutParams() as RecyclerView.LayoutParams
                    layoutParams.c = true
                }
            }
        }
        val recycler = recyclerView.b
        val cachedHolders = recycler.cachedHolders

        val cachedCount = cachedHolders.size

        // The cache is walked backward so that, if recycling removes an entry, the indices still
        // to be visited do not shift.
        for (i3 in cachedCount - 1 downTo 0) {
            val cachedHolder = cachedHolders[i3] as com.pelbenix.messenger.legacy.ui.ItemViewHolder?
            if (cachedHolder != null) {
                val position = cachedHolder.position
                if (position >= p0 && position < p0 + p1) {
                    cachedHolder.addFlags(2)
                    recycler.recycleCachedHolderAt(i3)
                }
            }
        }
        recyclerView.o0 = true

    }

    /**
     * Every holder at or after p0 moves forward by p1: inserting 2 items at 4 moves the holder at
     * 4 to 6 and leaves the one at 3 alone.
     */
    fun notifyRangeInserted(p0: Int, p1: Int) {
        delegate as RecyclerView
        val recyclerView = delegate
        val childHelper = recyclerView.q

        val childCount = childHelper.getChildCount()

        for (i in 0 until childCount) {
            val holder = RecyclerView.A(childHelper.getChildAt(i))
            if (holder != null && !holder.shouldIgnore()) {
                if (holder.position >= p0) {
                    holder.offsetPosition(p1, false)
                    // This flag is set only when an attached holder actually moved, not for cached
                    // holders.
                    recyclerView.k0.e = true
                }
            }
        }
        val recycler = recyclerView.b
        val cachedHolders = recycler.cachedHolders

        val cachedCount = cachedHolders.size

        for (i in 0 until cachedCount) {
            val holder = cachedHolders[i] as com.pelbenix.messenger.legacy.ui.ItemViewHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= p0) {
                    // Cached holders are offset with true as the second argument, while attached
                    // holders above use false.
                    holder.offsetPosition(p1, true)
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.n0 = true

    }

    /**
     * Moving p0 to p1 gives the moved holder the full distance and shifts every holder between
     * them by one the other way.
     */
    fun notifyItemMoved(p0: Int, p1: Int) {
        delegate as RecyclerView
        val recyclerView = delegate
        val childHelper = recyclerView.q

        val childCount = childHelper.getChildCount()

        // With p0 = 2 and p1 = 5, the holder at 2 becomes 5 and those at 3, 4, 5 become 2, 3, 4;
        // with p0 = 5 and p1 = 2, the holder at 5 becomes 2 and those at 2, 3, 4 become 3, 4, 5.
        val i = if (p0 < p1) p1 else p0
        val i2 = if (p0 < p1) p0 else p1
        val i3 = if (p0 < p1) -1 else 1
        for (i4 in 0 until childCount) {
            val holder = RecyclerView.A(childHelper.getChildAt(i4))
            if (holder != null) {
                val position = holder.position
                if (position >= i2 && position <= i) {
                    if (position == p0) {
                        holder.offsetPosition(p1 - p0, false)
                    } else {
                        holder.offsetPosition(i3, false)
                    }
                    recyclerView.k0.e = true
                }
            }
        }

        val recycler = recyclerView.b

        val arrayList = recycler.cachedHolders

        // The cached holders use the same bounds and step as the attached children, computed again
        // here.
        val toPos = if (p0 < p1) p1 else p0
        val fromPos = if (p0 < p1) p0 else p1

        val offset = if (p0 < p1) -1 else 1

        val cachedCount = arrayList.size

        for (i6 in 0 until cachedCount) {
            val cachedHolder = arrayList.get(i6) as com.pelbenix.messenger.legacy.ui.ItemViewHolder?
            if (cachedHolder != null) {
                val position = cachedHolder.position
                if (position >= fromPos && position <= toPos) {
                    if (position == p0) {
                        cachedHolder.offsetPosition(p1 - p0, false)
                    } else {
                        cachedHolder.offsetPosition(offset, false)
                    }
                }
            }
        }

        recyclerView.requestLayout()
        recyclerView.n0 = true
    }

    /**
     * The empty block returns only once no other thread holds the delegate's monitor, so it blocks
     * until any synchronized section on the delegate has finished.
     */
    fun waitForLock() {
        synchronized(delegate) {}
    }

    suspend fun terminateDevice(
        maxAge: Int,
        body: TerminateDeviceRequest
    ): Any? {
        // The request is sent to the server address that AppConfigProvider gives for maxAge, with
        // "u/" appended.
        val request = BaseMessageRequest("terminate", terminateDeviceRequest = body)
        val path = "${AppConfigProvider.getInstance().getServerUrl(maxAge)}u/"

        return try {
            val response = (delegate as DeviceApi).terminateDevice(maxAge, path, request)
            SuccessResult(response)
        } catch (e: Exception) {
            mapError(e)
        }
    }


    /**
     * All three results keep the original exception; only OldApiException adds its trace id as the
     * message, and a server message is attached only when the error response carries a non-null
     * message.
     */
    private fun mapError(e: Throwable): ErrorEvent {
        return when (e) {
            is LegacyApiException -> ErrorEvent(
                errorMessage = ErrorMessage.fromCode(e.errorResponse.code),
                serverMessage = e.errorResponse.message?.let { ServerMessage(it) },
                originalError = e
            )

            is OldApiException -> ErrorEvent(
                message = "trace id: ${e.errorResponse.traceId}",
                errorMessage = ErrorMessage.fromCode(e.errorResponse.code),
                serverMessage = e.errorResponse.message?.let { ServerMessage(it) },
                originalError = e
            )

            else -> ErrorEvent(
                message = e.message,
                errorMessage = ErrorMessage.UNKNOWN,
                originalError = e
                )
        }
    }
}
