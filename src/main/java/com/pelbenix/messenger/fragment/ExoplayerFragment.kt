/*
 * Plays one media URI with ExoPlayer in a player view and reports playback events to a
 * PlayerCallback. The media can be clipped, looped, or treated as a live stream. Its settings
 * arrive as a parcelable Builder under the "DATA" argument, which onCreate reads. onResume builds
 * the player through initializePlayer and prepareMedia; onStop releases it after saving the window
 * index, position and play flag, so the next initializePlayer continues from there. The inner
 * PlayerListener drives the spinner, placeholder, keep-screen-on flag and error recovery, while
 * progressUpdater polls the position during playback and also handles picture-in-picture and
 * muting.
 */
package com.pelbenix.messenger.fragment

import android.app.PictureInPictureParams
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import kotlin.math.max
import unnamed.AudioUtils
import unnamed.ControllerVisibilityListener
import unnamed.ExoplayerBinding
import unnamed.ImageLoader
import unnamed.PlayerClickListener
import unnamed.VolumeClickListener

class ExoplayerFragment : Fragment(R.layout.fragment_exoplayer) {

    lateinit var mActivity: FragmentActivity
    var player: SimpleExoPlayer? = null

    /**
     * Player duration in milliseconds, read on the first STATE_READY and reset to 0 by initPlayer;
     * progressUpdater divides by it.
     */
    var duration = 0f
    /**
     * Resume state: the play flag, window index and position that prepareMedia applies;
     * C.INDEX_UNSET in currentWindowIndex means start at the default position.
     */
    var playWhenReady = false
    var currentWindowIndex = 0
    var contentPosition = 0L
    var videoWidth = 0
    var videoHeight = 0
    var inPictureInPicture = false
    lateinit var binding: ExoplayerBinding

    var callback: PlayerCallback? = null
    /**
     * Mirrors the player's playing state from onIsPlayingChanged, so togglePlayback can pick pause
     * or play.
     */
    var isPlaying = false

    fun togglePlayback() {
        if (isPlaying) pausePlayer() else player?.play()
    }

    /**
     * Reports progress as a fraction of duration with the clip start added back, e.g. position
     * 5000, clipStartMs 10000, duration 60000 gives 0.0833 + 0.1667 = 0.25. It always reschedules
     * itself after 17 ms, so only cancelRunOnUiThread in onIsPlayingChanged stops the loop.
     */
    val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            player?.let { player ->
                var progress = player.currentPosition / duration
                // An unset clip start is C.POSITION_UNSET, which this check skips.
                if (builder.clipStartMs > 0) progress += builder.clipStartMs / duration

                callback?.onProgress(progress)
            }
            AndroidUtilities.runOnUiThreadDelayed(17, this)
        }
    }

    /**
     * Must be set, from the "DATA" argument or by initPlayer, before onResume and every listener
     * callback read it.
     */
    lateinit var builder: Builder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unset index and time make the first prepareMedia start at the media's default
        // position.
        playWhenReady = false
        currentWindowIndex = C.INDEX_UNSET
        contentPosition = C.TIME_UNSET
        mActivity = requireActivity()

        arguments?.run {
            if (containsKey("DATA")) {
                // A "DATA" entry must hold a non-null Builder, or the !! throws.
                builder = getParcelable<Builder>("DATA")!!
                playWhenReady = builder.startAutoPlay
            }
        }
    }

    override fun onPause() {
        // In picture-in-picture the view is not paused, so video keeps playing in the small
        // window.
        if (!inPictureInPicture) binding.playerView.onPause()
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(inPictureInPicture: Boolean) {
        this.inPictureInPicture = inPictureInPicture
        binding.playerView.useController = !inPictureInPicture
    }

    override fun onResume() {
        super.onResume()
        // Captures the state of a player that still exists; initializePlayer builds a player only
        // when none exists, so after onStop it uses the state releasePlayer saved.
        if (!builder.isLiveStream) {
            player?.let { player ->
                playWhenReady = player.playWhenReady
                currentWindowIndex = player.currentWindowIndex
                contentPosition = max(0L, player.contentPosition)
            }
        }
        initializePlayer()
        binding.playerView.onResume()
    }

    override fun onStop() {
        // If the fragment stops while in picture-in-picture, the player is released and the whole
        // task is finished and removed.
        releasePlayer()
        if (inPictureInPicture) mActivity.finishAndRemoveTask()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ExoplayerBinding.bind(view)
        binding.playerView.requestFocus()
        binding.playerView.setOnClickListener(PlayerClickListener(this, 6))
        binding.playerView.setControllerVisibilityListener(ControllerVisibilityListener(this))
        binding.volumeButton.setOnClickListener(VolumeClickListener(this, 12))
    }

    fun enterPictureInPicture() {
        // Skipped for repeating media, before the video size is known, or when picture-in-picture
        // is unsupported.
        if (builder.repeat || videoWidth <= 0 || videoHeight <= 0 ||
            !AndroidUtilities.isPictureInPictureSupported(SmsApp.appContext)
        ) return

        inPictureInPicture = true
        val aspectRatio = videoWidth.toDouble() / videoHeight
        // Android accepts picture-in-picture ratios only between 1:2.39 and 2.39:1, so wider or
        // taller videos are clamped. A 1920x720 video (2.67) gets 239/100, while 1080x1920
        // (0.5625) keeps 1080/1920.
        val rational: Rational = when {
            aspectRatio > 2.39 -> Rational(239, 100)
            aspectRatio < 0.418411 -> Rational(418411, 1000000)
            else -> Rational(videoWidth, videoHeight)
        }
        // This local builder holds the picture-in-picture params and hides the fragment's builder
        // field inside this method.
        val builder = PictureInPictureParams.Builder().setAspectRatio(rational).build()
        try {
            mActivity.enterPictureInPictureMode(builder)
        } catch (ignored: Exception) {
        }
    }


    /**
     * Only uri, isLiveStream and startAutoPlay go through the parcel and take part in data-class
     * equality. The body properties keep their defaults in any instance CREATOR rebuilds.
     */
    data class Builder(var uri: Uri, val isLiveStream: Boolean, val startAutoPlay: Boolean) :
        Parcelable {

        var clipStartMs = C.POSITION_UNSET.toLong()
        var clipEndMs = C.POSITION_UNSET.toLong()
        var trackProgress = false
        var reloadOn404 = false
        var hideControls = false
        var avatarUrl: String? = null
        var repeat = false

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeParcelable(uri, flags)
                // Booleans are written as ints, and createFromParcel reads them back in the same
                // order: uri, then live, then autoplay.
                writeInt(if (isLiveStream) 1 else 0)
                writeInt(if (startAutoPlay) 1 else 0)
            }

        }

        companion object CREATOR : Parcelable.Creator<Builder> {

            override fun createFromParcel(parcel: Parcel): Builder {
                return parcel.run {
                    Builder(
                        readParcelable(Builder::class.java.classLoader)!!,
                        readInt() != 0,
                        readInt() != 0,
                    )
                }
            }

            override fun newArray(size: Int): Array<Builder?> {
                return arrayOfNulls(size)
            }

        }

    }

    inner class PlayerListener : Player.Listener {

        /**
         * The playWhenReady parameter hides the fragment field of the same name. Buffering shows
         * the spinner, and the screen stays on in every state except ended and idle.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_BUFFERING)
                binding.progress.visibility = View.VISIBLE
            try {
                if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE)
                    mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                else
                    mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (ignored: Exception) {
            }
            when (playbackState) {
                Player.STATE_ENDED -> {
                    if (!inPictureInPicture) callback?.onPlaybackEnded()
                }
                Player.STATE_READY -> {
                    binding.progress.visibility = View.GONE
                    binding.placeholder.visibility = View.INVISIBLE // hide placeholder

                    // Once playback really starts, the controller is enabled, even if
                    // initializePlayer turned it off for hideControls, and the live background
                    // placeholder is hidden.
                    if (playWhenReady) {
                        binding.playerView.useController = true
                        updateBackground(false)
                    }
                    // Duration is read only once per player session; initPlayer resets it to 0 for
                    // new media.
                    if (duration == 0f)
                        player?.let { duration = it.duration.toFloat() }

                }
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            this@ExoplayerFragment.isPlaying = isPlaying
            // Progress reporting runs only when trackProgress is set and a callback exists; the
            // polling loop starts while playing and is cancelled on pause.
            if (builder.trackProgress) callback?.let {
                it.onPlayingStateChanged(isPlaying)

                progressUpdater.apply {
                    if (isPlaying) AndroidUtilities.runOnUiThread(this) else AndroidUtilities.cancelRunOnUiThread(this)
                }
            }

        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // The size is kept for the picture-in-picture aspect ratio. Live streams also switch
            // to zoom mode, filling the view by cropping, and pass the size to the callback.
            videoWidth = videoSize.width
            videoHeight = videoSize.height

            if (builder.isLiveStream) {
                binding.playerView.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                callback?.onVideoSizeChanged(videoWidth, videoHeight)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            try {
                var isBehindLiveWindowException =
                    error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
                // Unless the error code already says so, the cause chain is searched for a
                // BehindLiveWindowException.
                if (!isBehindLiveWindowException) {
                    var cause = error.cause
                    while (cause != null) {
                        if (cause is BehindLiveWindowException) {
                            isBehindLiveWindowException = true
                            break
                        }
                        cause = cause.cause
                    }
                }

                // The resume state is reset so the media starts again at the live edge.
                // The failed player is kept and its media is prepared again.
                if (isBehindLiveWindowException || builder.isLiveStream) {
                    // Live streams, or any error that fell behind the live window, reset the
                    // resume state and prepare the media again on the same player.
                    playWhenReady = false
                    currentWindowIndex = C.INDEX_UNSET
                    contentPosition = C.TIME_UNSET
                    prepareMedia()
                    // Only the error's immediate cause is checked here, unlike the chain search
                    // above. On a 404, the callback may reload the stream; otherwise the player
                    // seeks to the default position and prepares again.
                    if (error.cause is HttpDataSource.InvalidResponseCodeException) {
                        val exception = error.cause as HttpDataSource.InvalidResponseCodeException
                        if (exception.responseCode == 404) {
                            if (builder.reloadOn404)
                                callback?.onStreamError(builder.uri)
                            else {
                                player?.seekToDefaultPosition()
                                player?.prepare()
                            }
                        }

                    } else if (error.cause is HlsPlaylistTracker.PlaylistStuckException)
                        callback?.onStreamError(builder.uri)
                    return
                }

                // For non-live media, HTTP data-source failures, including
                // InvalidResponseCodeException, a subclass of HttpDataSourceException, show the
                // spinner and prepare again at the kept position. Any other error goes to the
                // callback.
                if (error.cause is HttpDataSource.HttpDataSourceException) {
                    if (binding.progress.visibility != View.VISIBLE)
                        binding.progress.visibility = View.VISIBLE
                    player?.prepare()
                } else
                    callback?.onStreamError(builder.uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            val player = player ?: return
            // State is saved here only while the player holds an error, so recovery can resume
            // from the last position.
            if (player.playerError == null) return

            playWhenReady = player.playWhenReady
            currentWindowIndex = player.currentWindowIndex
            contentPosition = max(0L, player.contentPosition)
        }

    }

    /**
     * With a saved index and position, e.g. 0 and 42000, the player seeks there, and setMediaItem
     * with resetPosition false keeps that position. With C.INDEX_UNSET, resetPosition is true and
     * playback starts at the default position.
     */
    fun prepareMedia() {
        player?.let { player ->

            val mediaItemIndex = currentWindowIndex
            val haveStartPosition = mediaItemIndex != C.INDEX_UNSET
            if (haveStartPosition)
                player.seekTo(currentWindowIndex, contentPosition)

            var mediaItemBuilder = MediaItem.Builder().setUri(builder.uri)
            /** apply source clipping  **/
            if (builder.clipStartMs >= 0) {
                mediaItemBuilder = mediaItemBuilder.setClipStartPositionMs(builder.clipStartMs)
            }
            if (builder.clipEndMs >= 0)
                mediaItemBuilder = mediaItemBuilder.setClipEndPositionMs(builder.clipEndMs)

            player.setMediaItem(mediaItemBuilder.build(), !haveStartPosition)
            player.prepare()

        }
    }

    fun initializePlayer() {
        // Runs only when no player exists, so repeated onResume calls reuse the current one.
        player ?: let {
            val dataSourceFactory =
                DefaultDataSourceFactory(
                    requireContext(), Util.getUserAgent(
                        requireContext(), getString(R.string.app_name_en)
                    )
                )
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

            val newPlayer = SimpleExoPlayer.Builder(mActivity)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
            newPlayer.addListener(PlayerListener())
            newPlayer.playWhenReady = playWhenReady

            // Repeat mode loops the single item, which is also why enterPictureInPicture refuses
            // repeating media.
            if (builder.repeat)
                newPlayer.repeatMode = Player.REPEAT_MODE_ONE
            player = newPlayer
            // Shows the live-stream placeholder until STATE_READY with playWhenReady hides it.
            updateBackground(show = true)
            prepareMedia()
            binding.playerView.player = newPlayer

            if (builder.hideControls) {
                binding.playerView.useController = false
                binding.playerView.hideController()
            }

            AndroidUtilities.runOnUiThread {
            }
        }
    }

    fun pausePlayer() {
        player?.pause()
    }

    /**
     * Plays other media in this fragment (the screen got a new intent): the old player goes and a
     * new one starts the new media from its start. The arguments keep the new media, so a rebuilt
     * fragment plays it too.
     */
    fun initPlayer(builder: Builder) {
        this.builder = builder
        arguments?.putParcelable("DATA", builder)
        releasePlayer()
        playWhenReady = builder.startAutoPlay
        // The resume state is reset after releasePlayer, because releasePlayer saves the old
        // media's position and initializePlayer would apply it to the new media.
        currentWindowIndex = C.INDEX_UNSET
        contentPosition = C.TIME_UNSET
        duration = 0f
        initializePlayer()
    }

    /** Key events (media keys, the D-pad) go to the player's view; true when it used them. */
    fun dispatchKeyEvent(event: KeyEvent): Boolean = binding.playerView.dispatchKeyEvent(event)

    /**
     * For non-live media the resume state is saved before the player is stopped, released and
     * detached from the view. Keep-screen-on is cleared even when no player exists.
     */
    fun releasePlayer() {
        player?.let { player ->
            if (!builder.isLiveStream) {
                playWhenReady = player.playWhenReady
                currentWindowIndex = player.currentWindowIndex
                contentPosition = max(0L, player.contentPosition)
            }
            player.stop()
            player.clearVideoSurface()
            player.release()
            binding.playerView.player = null
            this.player = null
        }
        try {
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Resolved on first use; requireContext makes that first use throw if the fragment is not
     * attached.
     */
    val audioManagerLazy: Lazy<AudioManager> = lazy {
        requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    val audioManager: AudioManager
        get() = audioManagerLazy.value


    /**
     * Only live streams use the background. Showing it loads the avatar centre-cropped and
     * blurred, or paints black when there is no avatar, and reveals the placeholder. Hiding it
     * only makes the placeholder invisible.
     */
    fun updateBackground(show: Boolean) {
        if (builder.isLiveStream) {
            if (show) {
                if (builder.avatarUrl != null) {
                    ImageLoader.ImageRequest.forView(binding.backgroundAvatar).also { requestBuilder ->
                        requestBuilder.load(builder.avatarUrl!!, null)
                        requestBuilder.centerCrop()
                        requestBuilder.blur()
                        ImageLoader.enqueue(requestBuilder.build())
                    }
                } else binding.backgroundAvatar.setBackgroundColor(Color.BLACK)

                binding.placeholder.visibility = View.VISIBLE // show placeholder
            } else binding.placeholder.visibility = View.INVISIBLE // hide placeholder
        }
    }

    /**
     * @return if muted
     */
    fun toggleMute(): Boolean {
        // Returns true only on the branch that mutes. If AudioUtils.isMuted reports muted, the
        // music stream is unmuted, the volume icon is shown and false is returned; otherwise the
        // stream is muted and the ban icon is shown.
        var isMuteMode = false
        if (AudioUtils.isMuted(audioManager)) {
            val isMuted = AudioUtils.isMuted(audioManager)
            if (isMuted) {
                binding.volumeButton.setImageResource(R.drawable.volume_98)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    // On API 23 and higher, adjustStreamVolume with flags 0 changes the music
                    // stream without showing system volume UI; older versions use setStreamMute.
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0
                    )
                else @Suppress("DEPRECATION") audioManager.setStreamMute(
                    AudioManager.STREAM_MUSIC, false
                )
            }
        } else {
            if (!AudioUtils.isMuted(audioManager)) {
                binding.volumeButton.setImageResource(R.drawable.volume_ban)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0
                    )
                else audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
            isMuteMode = true
        }
        return isMuteMode
    }

    /**
     * The fragment's events: onPlaybackEnded when playback ends outside picture-in-picture,
     * onVideoSizeChanged for live streams, and onProgress and onPlayingStateChanged when
     * trackProgress is set. onStreamError passes builder.uri for failures the listener does not
     * retry itself.
     */
    interface PlayerCallback {

        fun onPlaybackEnded()

        fun onVideoSizeChanged(width: Int, height: Int)

        fun onProgress(progress: Float)

        fun onPlayingStateChanged(isPlaying: Boolean)

        fun onBufferingChanged(playbackState: Int)

        fun onStreamError(uri: Uri)

        fun onFullscreenRequested()

    }

    companion object {
        /**
         * Stores the builder under "DATA", the key onCreate reads and initPlayer rewrites.
         */
        fun create(builder: Builder): ExoplayerFragment {
            return ExoplayerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("DATA", builder)
                }
            }
        }
    }

}
