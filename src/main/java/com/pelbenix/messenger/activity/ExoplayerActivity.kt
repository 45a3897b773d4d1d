/*
 * Shows a video full screen by hosting an ExoplayerFragment configured from the launching intent.
 * onCreate and onNewIntent both pass the intent through createBuilder, which resets and refills
 * serverId, groupId and isGif before the fragment is created or reinitialised. The fragment
 * reports back through a PlayerCallback that toggles the overlay views, picks orientation from the
 * video's shape, and on a stream error hands the file to an external viewer before closing.
 * Event-bus subscriptions live from onCreate to onDestroy and let other code pause playback or
 * flag a matching live stream that has stopped.
 */
package com.pelbenix.messenger.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.controller.ChatController
import com.pelbenix.messenger.controller.ChatMessageManager
import com.pelbenix.messenger.fragment.ExoplayerFragment
import com.pelbenix.messenger.model.MessageModel
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import com.google.android.material.snackbar.Snackbar
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityExoplayerBinding
import unnamed.CloseClickListener
import unnamed.FullscreenHelper
import unnamed.LocaleController
import unnamed.MessageEditedEvent
import unnamed.OptionsClickListener
import unnamed.PauseVideoEvent
import unnamed.TypefaceProvider

class ExoplayerActivity : AppCompatActivity() {

    /**
     * Identifies the message being played and is compared with MessageEditedEvent ids in
     * onMessageEdited; stays 0 when the intent lacks the key.
     */
    private var serverId = 0L
    private var groupId = 0L
    /**
     * Set from the stored message type in createBuilder; a GIF loops, hides player controls and
     * never shows the options button.
     */
    private var isGif = false
    private lateinit var mActivity: ExoplayerActivity
    private lateinit var exoplayerFragment : ExoplayerFragment

    private lateinit var binding : ActivityExoplayerBinding

    /**
     * Runs on the main thread and needs exoplayerFragment, which onCreate assigns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun askToPauseVideo(pauseVideo: PauseVideoEvent) {
        exoplayerFragment.pausePlayer()
    }

    /**
     * The fragment's player view gets the key first; default handling runs only when it does not
     * consume the event.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return exoplayerFragment.binding.playerView.dispatchKeyEvent(event) ||
                super.dispatchKeyEvent(event)
    }

    /**
     * Expects a View visibility constant; the options button changes only for non-GIF media on
     * devices that support picture-in-picture, while close button and player view always follow.
     */
    fun setControlsVisibility(visibility: Int) {
        if (!isGif)
            if (AndroidUtilities.isPictureInPictureSupported(SmsApp.appContext))
                binding.optionsButton.visibility = visibility
        binding.closeButton.visibility = visibility
        binding.playerView.visibility = visibility
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exoplayer)
        // Checking first avoids registering the same subscriber twice, which EventBus rejects.
        if (!SmsApp.eventBus.isRegistered(this)) SmsApp.eventBus.register(this)
        mActivity = this
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.optionsButton.setOnClickListener(OptionsClickListener(mActivity, 5))
        binding.closeButton.setOnClickListener(CloseClickListener(mActivity, 3))
        // createBuilder sets isGif here, before any callback can call setControlsVisibility.
        val builder = createBuilder(intent)
        exoplayerFragment = ExoplayerFragment.create(builder)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, exoplayerFragment, "ExoplayerFragment")
            .commit()
        // commit() only schedules the transaction, so this callback is in place before the
        // fragment starts playing.
        exoplayerFragment.callback = object : ExoplayerFragment.PlayerCallback {
            override fun onPlaybackEnded() {
                mActivity.onBackPressed()
            }

            override fun onPlayingStateChanged(isPlaying: Boolean) {}
            override fun onBufferingChanged(isBuffering: Int) {
                setControlsVisibility(isBuffering)
            }

            override fun onFullscreenRequested() {
                // The close button's visibility serves as the toggle state: GONE becomes VISIBLE,
                // anything else becomes GONE.
                setControlsVisibility(if (binding.closeButton.visibility == View.GONE) View.VISIBLE else View.GONE)
            }

            override fun onProgress(progress: Float) {}
            override fun onStreamError(uri: Uri) {
                val ut = uri.toString()
                try {
                    if (!TextUtils.isEmpty(ut)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val fnew = File(ut.replace("file://", ""))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            intent.setDataAndType(
                                FileProvider.getUriForFile(
                                    mActivity,
                                    "com.pelbenix.nasimrezvan.provider",
                                    fnew
                                ),
                                "video/mp4"
                            )
                        } else {
                            intent.setDataAndType(Uri.fromFile(fnew), "video/mp4")
                        }
                        mActivity.startActivity(intent)
                    }
                } catch (e: java.lang.Exception) {
                    AndroidUtilities.showErrorToast(mActivity, "msgVideo")
                }
                mActivity.onBackPressed()
            }

            // Rotates only when the video's shape disagrees with the screen: 1920x1080 in portrait
            // requests landscape, 1080x1920 in landscape requests portrait, and a square video
            // changes nothing.
            override fun onVideoSizeChanged(width: Int, height: Int) {
                FullscreenHelper.enter(mActivity)
                when (mActivity.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> if (width > height) mActivity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    Configuration.ORIENTATION_LANDSCAPE -> if (width < height) mActivity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
    }

    /**
     * Fields are reset first so a second intent arriving through onNewIntent never keeps the
     * previous message's ids or GIF flag; without extras the stream is treated as not live.
     */
    fun createBuilder(intent : Intent): ExoplayerFragment.Builder {
        serverId = 0L
        groupId = 0L
        isGif = false
        var bundle: Bundle?
        val isLive = intent.extras?.let {
            bundle = it
            if (bundle!!.containsKey("serverId")) {
                serverId = bundle!!.getLong("serverId")
            }
            if (bundle!!.containsKey("groupId")) {
                groupId = bundle!!.getLong("groupId")
            }
            val live = if (bundle!!.containsKey("isLive")) {
                bundle!!.getBoolean("isLive")
            } else {
                false
            }
            // The GIF lookup uses the separate "groupID" and "messageID" keys and runs only for
            // non-live playback.
            if (!live && bundle!!.containsKey("groupID")) {
                val groupID = bundle!!.getLong("groupID")
                val msgId = bundle!!.getLong("messageID")
                ChatController.getInstance(AccountManager2.currentAccount).getChatroom(groupID)
                // Null for a message this device no longer holds.
                val message: MessageModel? =
                    ChatMessageManager.getInstance(AccountManager2.currentAccount).getMessage(
                        groupID, msgId
                    )
                message?.let {
                    it.fileModel?.let {
                        val filesize = it.size / (1024 * 1024)
                    }
                    // Case-insensitive match, so "msggif" also counts as a GIF.
                    isGif = "msgGif".equals(it.msgType, true)
                }
            }
            live
        } ?: false

        val builder = ExoplayerFragment.Builder(intent.data.toString().toUri(), isLive, true)
        // Live streams and GIFs both hide controls; repeat follows isGif alone, so a live stream
        // never loops.
        if (isLive)
            builder.hideControls = true
        if (isGif)
            builder.hideControls = true
        builder.repeat = isGif
        return builder
    }

    override fun onDestroy() {
        // Unregisters before the activity is torn down so no further events reach a destroyed
        // instance.
        if (SmsApp.eventBus.isRegistered(this)) SmsApp.eventBus.unregister(this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        FullscreenHelper.exit(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEdited(message: MessageEditedEvent) {
        // Both ids must match, so an edit to another message, or any event while the ids are still
        // 0 against non-zero event ids, is ignored.
        if (serverId == message.serverId && groupId == message.groupId)
            exoplayerFragment?.let {
                // Only live streams react: reloadOn404 is set on the fragment's builder and a
                // centered snackbar tells the user.
                if (it.builder.isLiveStream) {
                    it.builder.reloadOn404 = true
                    val text = LocaleController.getString(R.string.stop_live_stream)
                    val sb = Snackbar.make(it.binding.root, text, Snackbar.LENGTH_LONG)
                    val tv = sb.view.findViewById<TextView>(R.id.snackbar_text)!!
                    tv.typeface = TypefaceProvider.getTypeface(2)
                    tv.gravity = Gravity.CENTER_HORIZONTAL
                    tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    sb.show()
                }
            }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return the new one; the existing
        // fragment is reused with a fresh builder.
        setIntent(intent)
        this.exoplayerFragment!!.initPlayer(
            this.createBuilder(intent)
        )
    }

    override fun onPause() {
        super.onPause()
        // Passing 0, 0 suppresses the transition animation.
        overridePendingTransition(0, 0)
        // Pausing without finishing, as when entering picture-in-picture, keeps the player alive;
        // it is released only when the activity is finishing.
        if (isFinishing) {
            exoplayerFragment.releasePlayer()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Hides and restores the same three views setControlsVisibility manages, so the PiP window
        // shows only the video.
        if (isInPictureInPictureMode) {
            // PiP mode is on. hide every view you don't want on PiP.
            binding.optionsButton.visibility = View.GONE
            binding.closeButton.visibility = View.GONE
            binding.playerView.visibility = View.GONE
        } else {
            // PiP is off now. we must show those hidden views again
            binding.optionsButton.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE
            binding.playerView.visibility = View.VISIBLE
        }
    }
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Called when the user leaves the app, for example via Home, letting the fragment move
        // playback into picture-in-picture.
        exoplayerFragment.enterPictureInPicture()
    }
}
