/*
 * Holds one untyped value whose meaning depends on how the object was built, and exposes many
 * unrelated listener and helper methods that each cast that value to the type they expect. The
 * integer constructor either creates an event queue or hash set, or builds a map from media-type
 * keys to storage directories; other constructors store a looper-based handler, a chat opener or
 * any caller-supplied value. Callbacks then delegate to the stored object: dialogs, fragments,
 * trackers, API services, app bars and buttons. Shared instances are created lazily in the
 * companion object: a directory-map instance and a background-thread instance, plus a helper that
 * runs a callable off the main thread and returns a Task. The network methods turn thrown API
 * exceptions into ApiFailure results instead of letting them escape.
 */
package unnamed

import android.content.Intent
import android.graphics.Typeface
import android.os.Environment
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentTransaction

import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.model.ChatroomModel
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.mvvm.core.data.api.v2.response.BaseMessageRequest
import com.pelbenix.messenger.mvvm.core.data.oldapi.LegacyErrorResponse
import com.pelbenix.messenger.mvvm.core.data.oldapi.OldErrorResponse
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.request.ContactMxbSearchRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.v2.response.ContactMxbSearchResponseModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import java.io.File
import java.io.RandomAccessFile
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import kotlin.coroutines.cancellation.CancellationException

import org.json.JSONObject

/**
 * A method can only be used on an instance whose value has the type that method casts to; any
 * other pairing throws ClassCastException at the cast.
 */
class TypedWrapper : OnApplyWindowInsetsListener, EventCallback, HardwareBitmapPolicy, ResponseCallback,
    ItemUpdateListener, MessageListener, ChatroomSelectionListener, ButtonSize, BrushSizeListener,
    RecentEntryRecorder, TypefaceListener, SuccessResponseCallback, OnSuccessListener<Any?>, ByteSerializable,
    ItemRemovalListener {

    /**
     * Set once by each constructor; only toString reads it, and only code 21 changes its output.
     */
    @JvmField
    val type: Int

    /**
     * Publicly writable, so any caller or setValue can replace the object that later casts depend
     * on.
     */
    @JvmField
    var value: Any? = null

    /**
     * Code 8 gives the queue used by addRecent and toByteArray, code 24 an empty set, and every
     * other code, including the 0 used by getInstance, builds the directory map read by
     * getDirectory.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            8 -> value = EventQueue<ServerSentEvent>()
            24 -> value = HashSet<Any?>()
            else -> {
                // Key 4 is the app's own directory and is the fallback getDirectory uses when a
                // media key is missing.
                val defaultKey = 4
                val map = HashMap<Int, File>()
                val root = StorageUtils.getAppDirectory()
                // Failures are swallowed, so the directory may still be missing afterwards; later
                // steps each guard themselves.
                if (!root.isDirectory) {
                    try {
                        root.mkdirs()
                    } catch (e: Exception) {
                    }
                }
                try {
                    // Creates the .nomedia marker so media scanners skip the folder; createNewFile
                    // leaves an existing marker alone.
                    File(root, ".nomedia").createNewFile()
                } catch (e: Exception) {
                }
                map[defaultKey] = root
                root.toString()
                try {
                    // A folder named after the app string under the public Pictures directory is
                    // recorded as key 0 only if a test file can be made in the app directory and
                    // renamed into it.
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        LocaleController.getString(R.string.app_name_en)
                    )
                    dir.mkdir()
                    // The type passed to canMoveInto matches the map key, so key 0 is probed with
                    // a .jpg file, key 2 with .mp4, key 1 with .ogg and key 3 with .doc.
                    if (dir.isDirectory && canMoveInto(root, dir, 0)) {
                        map[0] = dir
                        dir.toString()
                    }
                } catch (e: Exception) {
                }
                try {
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                        LocaleController.getString(R.string.app_name_en)
                    )
                    dir.mkdir()
                    // Movies folder becomes key 2 under the same probe rule.
                    if (dir.isDirectory && canMoveInto(root, dir, 2)) {
                        map[2] = dir
                        dir.toString()
                    }
                } catch (e: Exception) {
                }
                try {
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                        LocaleController.getString(R.string.app_name_en)
                    )
                    dir.mkdir()
                    if (dir.isDirectory && canMoveInto(root, dir, 1)) {
                        // Music and Documents folders get a .nomedia marker, while Pictures and
                        // Movies do not, so only the latter stay visible to media scanners.
                        File(dir, ".nomedia").createNewFile()
                        map[1] = dir
                        dir.toString()
                    }
                } catch (e: Exception) {
                }
                try {
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                        LocaleController.getString(R.string.app_name_en)
                    )
                    dir.mkdir()
                    // Documents folder becomes key 3; if any probe throws, that key stays unset
                    // and getDirectory falls back to key 4.
                    if (dir.isDirectory && canMoveInto(root, dir, 3)) {
                        File(dir, ".nomedia").createNewFile()
                        map[3] = dir
                        dir.toString()
                    }
                } catch (e: Exception) {
                }
                // The map is stored before the app directory is looked up again, so getDirectory
                // sees it at once.
                value = map
                // The app directory is fetched a second time, created and marked if needed, and
                // written over key 4.
                val appDir = StorageUtils.getAppDirectory()
                if (!appDir.isDirectory) {
                    try {
                        appDir.mkdirs()
                    } catch (e: Exception) {
                    }
                }
                try {
                    File(appDir, ".nomedia").createNewFile()
                } catch (e: Exception) {
                }
                (value as HashMap<Int, File>)[defaultKey] = appDir
            }
        }
    }

    /**
     * Stores the given object unchanged; the caller must pick a value matching the methods it will
     * call.
     */
    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * Type 1 instance for the shared background handler; the stored value is built from the
     * supplied looper.
     */
    constructor(looper: Looper) {
        type = 1
        val handler = com.google.android.gms.internal.mlkit_common.zza(looper)
        Looper.getMainLooper()
        value = handler
    }

    /**
     * The flag is ignored and value stays null until setValue or a field write.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * The extra number is not kept; the opener is what onChatroomSelected casts to.
     */
    constructor(opener: ChatOpener, extra: Long) {
        type = 10
        value = opener
    }

    /**
     * Requires value to be a ContactsCallback; all work goes through its fragment.
     */
    fun onContactSelected(contact: Contact) {
        val fragment = (value as ContactsCallback).fragment
        // A contact with user id 0 is handled only in pick mode; otherwise nothing happens and an
        // active search is not closed, e.g. id 0 with search off returns with no effect.
        val noUser = contact.userId() == 0
        val pickMode = fragment.isSelectable && fragment.searchActive && !fragment.isLocked && fragment.returnsResult
        if (!noUser || pickMode) {
            AndroidUtilities.hideKeyboard(fragment.view)
            // Fragments that return a result act on the parent: a BlockedUsersFragment parent
            // blocks the contact, and other parents, or none, only build a result intent.
            if (fragment.returnsResult) {
                if (fragment.parentFragment != null) {
                    if (fragment.parentFragment is ContactPickerFragment) {
                        Intent().putExtra("data", contact)
                    } else if (fragment.parentFragment is BlockedUsersFragment) {
                        val blockList = BlockList.getInstance(AccountManager2.currentAccount)
                        val userId = contact.userId()
                        val account = blockList.account
                        // Ids of zero or less and the user's own id are rejected with the same
                        // error toast, and nothing is blocked.
                        if (userId <= 0) {
                            AndroidUtilities.showToast(R.string.Error_adding_blacklist)
                        } else if (userId == AccountManager2.getInstance(account).getUserId()) {
                            AndroidUtilities.showToast(R.string.Error_adding_blacklist)
                        } else {
                            try {
                                val repository = BlockRepository.get(account)
                                // Starts the block request on the repository's coroutine scope; an
                                // exception while starting is printed and does not stop the
                                // finally block.
                                CoroutineLauncher.launchDefault(
                                    repository.scope(), null, null,
                                    BlockUserTask(repository, userId, null, 0), 3
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // keep the local block list in sync even when the request could not be started
                                if (BlockedUsersStore.get(account).lookup(userId) <= 0L) {
                                    // The lookup result prevents adding an id that the store
                                    // already has; the in-memory list is updated alongside the
                                    // store.
                                    BlockedUsersStore.get(account).add(userId)
                                    blockList.blockedIds.add(userId)
                                }
                                // Saved on every block attempt that gets past the id checks, then
                                // a fragment action runs on the UI thread to refresh the screen.
                                blockList.save()
                                AndroidUtilities.runOnUiThread(FragmentAction(fragment, 6))
                            }
                        }
                    }
                } else {
                    Intent().putExtra("data", contact)
                }
            } else if (contact.userId() == AccountManager2.getInstance(AccountManager2.currentAccount).getUserId()) {
                if (fragment.parentFragment == null) {
                    fragment.navigator.openProfile()
                } else {
                    val transaction: FragmentTransaction = fragment.childFragmentManager.beginTransaction()
                    val containerId = R.id.contact_frame
                    // Added to the back stack so Back returns to the list; commitAllowingStateLoss
                    // avoids an exception if state was already saved.
                    transaction.replace(containerId, ProfileFragment.newInstance(), "ProfileFragment")
                        .addToBackStack("ProfileFragment")
                        .commitAllowingStateLoss()
                }
            }
            // Closes search after any handled selection, including block attempts and result
            // picks.
            if (fragment.searchActive) {
                fragment.exitSearch()
            }
        }
    }

    /**
     * Stores an Int that getSettings later reads back.
     */
    fun setValue(newValue: Int?) {
        value = newValue
    }

    /**
     * Null events are dropped; others are dispatched with the true flag.
     */
    override fun onEvent(event: AppEvent?) {
        if (event != null) {
            (value as EventDispatcher).dispatch(event, true)
        }
    }

    /**
     * True only when both sides exceed 100 pixels; a side that is not a PixelDimension counts as
     * Int.MAX_VALUE and so as over. For example 200 by 50 gives false, while unknown by 150 gives
     * true.
     */
    override fun isOverLimit(otherPlayer: ImageSize): Boolean {
        val width = otherPlayer.width
        if ((if (width is PixelDimension) width.pixels else Int.MAX_VALUE) > 100) {
            val height = otherPlayer.height
            if ((if (height is PixelDimension) height.pixels else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }

    /**
     * Results are ignored.
     */
    override fun onResult(response: ResponseModel) {
    }

    override fun onUpdate(item: TrackedItem) {
        (value as ItemTracker).update(item)
    }

    /**
     * Messages are ignored.
     */
    override fun onMessage(message: String) {
    }

    /**
     * The account is set on the model before opening, so the chat opens under the opener's
     * account.
     */
    override fun onChatroomSelected(model: ChatroomModel, selected: Boolean) {
        val opener = value as ChatOpener
        model.setAccountId(opener.accountId)
        opener.openChat(model.chatId, false, false, false)
    }

    /**
     * Recounts open descriptors at most every 30 calls or 30 seconds and returns the cached answer
     * in between, all under the counter's lock.
     */
    override fun checkFileDescriptors(): Boolean {
        val counter = DescriptorCounter.INSTANCE
        val logger = value as ImageLogger?
        synchronized(counter) {
            // The post-increment compares the old count, so with a count starting at 0, the 31st
            // call triggers a recount unless 30 seconds pass first.
            if (DescriptorCounter.decodeCount++ >= 30 || SystemClock.uptimeMillis() > DescriptorCounter.lastCheckTime + 30000L) {
                DescriptorCounter.decodeCount = 0
                DescriptorCounter.lastCheckTime = SystemClock.uptimeMillis()
                val names = DescriptorCounter.descriptorDir.list()
                // A directory that cannot be listed counts as zero entries, which reports
                // descriptors as available.
                val count = (names ?: arrayOf<String>()).size
                // Below 800 entries, hardware bitmaps stay allowed; at 800 or more they are
                // refused.
                val available = count < 800
                DescriptorCounter.hasAvailable = available
                if (!available && logger != null) {
                    val level = LogLevel.Warn
                    // Warns only when the logger's minimum level is at or below Warn.
                    if ((logger.minLevel as LogLevel).compareTo(level) <= 0) {
                        ImageLogger.log(
                            "FileDescriptorCounter",
                            level,
                            "Unable to allocate more hardware bitmaps. Number of used file descriptors: $count",
                            null
                        )
                    }
                }
            }
            return DescriptorCounter.hasAvailable
        }
    }

    /**
     * Width and height both return the collapsed size, so the button is treated as a square.
     */
    override fun getHeight(): Int {
        return (value as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * A square of the collapsed size on both axes.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        var layoutParams =
            ViewGroup.LayoutParams(
                (value as ExtendedFloatingActionButton).collapsedSize,
                (value as ExtendedFloatingActionButton).collapsedSize
            )
        return layoutParams
    }

    /**
     * Start and end padding are the same collapsed padding.
     */
    override fun getPaddingEnd(): Int {
        return (value as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (value as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getWidth(): Int {
        return (value as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * Dismisses the loading dialog first, then shows the response's message field if it is
     * non-empty; a null response or bad JSON is printed and swallowed.
     */
    override fun onError(response: ResponseModel?) {
        var er = (value as LoadingDialog)
        try {
            if (er.isShowing) {
                er.dismiss()
            }
            var jSONObject = JSONObject(response!!.response)
            if (jSONObject.has("message") && jSONObject.getString("message").length > 0) {
                AndroidUtilities.showMessage(jSONObject.getString("message"))
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Only user drags change the brush; the mapped size is applied to the doodle view and saved as
     * the default for next time.
     */
    override fun onBrushSize(progress: Int, fromUser: Boolean) {
        if (fromUser) {
            var size = DoodleFragment.brushSizeFor(progress)
            (value as DoodleFragment).binding.doodleView.setSizeBrish(size)
            AppPreferences.getInstance()
            AppPreferences.putInt(size, "DOODLE_DEFAULT_BRUSH_SIZE")
        }
    }

    override fun addRecent(msgSeen: ServerSentEvent) {
        val recent = value as EventQueue<ServerSentEvent>
        // keep only the last 10 entries
        if (recent.size == 10) {
            recent.removeFirst()
        }
        recent.addLast(msgSeen)
    }

    /**
     * Shows a success toast only when the JSON code is 200; any parse error or null response is
     * swallowed silently.
     */
    override fun onSuccessResponse(response: ResponseModel?) {
        var cd = (value as LoadingDialog)
        try {
            val body = response!!.response
            AndroidUtilities.lock
            var jSONObject = JSONObject(body)
            if (jSONObject.has("code") && jSONObject.getInt("code") == 200) {
                AndroidUtilities.showToast(R.string.pay_invoice_success)
            }
        } catch (e1: Exception) {
        }
        // Outside the try, so the dialog is dismissed whether or not parsing succeeded.
        if (cd.isShowing) {
            cd.dismiss()
        }
    }

    override fun onTypefaceChanged(typeface: Typeface) {
        val picker = value as TypefacePicker
        // Refreshes only when the picker reports the selection changed.
        if (picker.select(typeface)) {
            picker.refresh(false)
        }
    }

    /**
     * Wraps the Int stored by setValue, which may be null.
     */
    fun getSettings(): AppSettings {
        return AppSettings(value as Int?)
    }

    override fun onRemove(item: TrackedItem) {
        (value as ItemTracker).remove(item)
    }

    fun callService(name: String, options: CallOptions): Any? {
        return (value as ApiService).request(name, options)
    }

    /**
     * Keeps insets only when the app bar fits system windows, otherwise null, and relayouts only
     * when that stored value changes.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val appBarLayout = value as AppBarLayout
        val systemWindowInsetTop = if (appBarLayout.fitsSystemWindows) insets else null
        if (!ObjectsCompat.equals(appBarLayout.lastInsets, systemWindowInsetTop)) {
            appBarLayout.lastInsets = systemWindowInsetTop
            // Drawing is turned on only when a status bar foreground exists and the top inset is
            // positive, so the foreground can be painted.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        // Returns the insets unconsumed so children still receive them.
        return insets
    }

    override fun onSuccess(result: Any?) {
        (value as SuccessCallback).invoke(result)
    }

    /**
     * Requires value to be the application object.
     */
    fun createComponent(): AppComponent {
        val module = AppContextModule(value as SmsApp)
        return AppComponent(module)
    }

    /**
     * Successful calls become ApiSuccess; failures become ApiFailure, so callers never see API
     * exceptions.
     */
    suspend fun fetchData(account: Int, path: String, query: String): Any {
        try {
            val result = (value as ApiService).fetch(account, path, query)
            return ApiSuccess(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return when (e) {
                is LegacyApiException -> {
                    val error: LegacyErrorResponse = e.response
                    val code = ErrorCode.from(error.code)
                    val description = error.description
                    val detail = if (description != null) ErrorDetail(description) else null
                    ApiFailure(code = code, detail = detail, cause = e)
                }

                is OldApiException -> {
                    val error: OldErrorResponse = e.response
                    val code = ErrorCode.from(error.code)
                    val description = error.description
                    val detail = if (description != null) ErrorDetail(description) else null
                    // Only this error type carries a trace id, which becomes the failure message.
                    val message = "trace id: " + error.traceId
                    ApiFailure(message, code, detail, e)
                }

                else -> ApiFailure(message = e.message, code = ErrorCode.UNKNOWN, cause = e)
            }
        }
    }

    /** Reads [numBits] bits starting at bit [start] of the wrapped byte array, most significant bit first. */
    fun readBits(start: Int, numBits: Int): Int {
        val bytes = value as ByteArray
        val byteIndex = start / 8
        val bitOffset = start % 8
        var result = 0
        var i = 0
        while (i < numBits) {
            // Bit positions wrap past 7, and a wrapped position means the next byte, so at most
            // two bytes are read and bitOffset plus numBits must not exceed 16.
            val bit = (bitOffset + i) % 8
            val index = (if (bit < bitOffset) 1 else 0) + byteIndex
            // Masking with 1 after the shift drops sign-extension from negative bytes. Example:
            // start 6, numBits 4 reads bits 6 and 7 of byte 0, then bits 0 and 1 of byte 1.
            result = (result shl 1) or ((bytes[index].toInt() ushr (7 - bit)) and 1)
            i++
        }
        return result
    }

    /**
     * Missing media keys fall back to key 4, the app directory. If key 4 is missing too, the null
     * dereference is caught and null is returned.
     */
    fun getDirectory(type: Int): File? {
        val directories = value as HashMap<Int, File>
        var file = directories[type]
        if (file == null && type != 4) {
            file = directories[4]
        }
        try {
            // A directory deleted since construction is recreated on demand; failures are ignored
            // and the path is still returned.
            if (!file!!.isDirectory) {
                file.mkdirs()
            }
        } catch (e: Exception) {
        }
        return file
    }

    override fun toByteArray(): ByteArray {
        // Each entry's string form is joined with CRLF, with no trailing separator, then encoded
        // as UTF-8.
        return (value as EventQueue<ServerSentEvent>).joinToString("\r\n").toByteArray(Charsets.UTF_8)
    }

    override fun toString(): String {
        return when (type) {
            21 -> {
                StringStyle.MIDDLE
                // Skipping the first seven characters leaves "execution", so the result reads
                // execution(...) with the signature's description.
                StringBuffer().append("method-execution".substring(7)).append('(')
                    .append((value as JoinSignature).describe()).append(')')
                    .toString()
            }

            else -> super.toString()
        }
    }

    fun loadSuspend(name: String, index: Int, scope: ExecutionScope): Any? {
        // Hands this instance, the name and the index to a scoped task run by the coroutine
        // runner.
        return CoroutineRunner.run(scope, ScopedTask(this, name, index, null, 20))
    }

    suspend fun muteDevice(account: Int, key: String, setting: String): Any {
        // Sends the single key-to-setting pair as the request parameters; errors map exactly as in
        // fetchData.
        val baseMessageRequest = BaseMessageRequest<Any>(
            "muteDevice",
            params = Collections.singletonMap(key, setting)
        )
        try {
            val result = (value as ApiService).send(account, baseMessageRequest)
            return ApiSuccess(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return when (e) {
                is LegacyApiException -> {
                    val error: LegacyErrorResponse = e.response
                    val code = ErrorCode.from(error.code)
                    val description = error.description
                    val detail = if (description != null) ErrorDetail(description) else null
                    ApiFailure(code = code, detail = detail, cause = e)
                }

                is OldApiException -> {
                    val error: OldErrorResponse = e.response
                    val code = ErrorCode.from(error.code)
                    val description = error.description
                    val detail = if (description != null) ErrorDetail(description) else null
                    val message = "trace id: " + error.traceId
                    ApiFailure(message, code, detail, e)
                }

                else -> ApiFailure(message = e.message, code = ErrorCode.UNKNOWN, cause = e)
            }
        }
    }

    /**
     * Requires value to be a ContactsCallback; the result is delivered to the fragment through the
     * ApiCallback, not returned.
     */
    fun searchMxbContact(contact: Contact) {
        val fragment = (value as ContactsCallback).fragment
        ContactsFragment.listMode
        // Returns before showing progress when connecting to other messengers is disabled.
        if (!ConnectSettings.getInstance(AccountManager2.currentAccount).isEnabled()) {
            AndroidUtilities.showToast(R.string.enable_connecting_to_other_messengers_in_settings)
            return
        }
        val phone = contact.phoneNumber(AccountManager2.currentAccount)
        // The progress dialog is shown before the request so the callback can close it.
        fragment.progressDialog.show()
        val api = ContactsApi.getInstance(AccountManager2.currentAccount)
        val callback = ApiCallback(19, fragment, false, contact)
        ContactMxbSearchRequestModel(phone)
        val apiAccount = api.account
        // The phone number is posted as the only "mobile" parameter, with headers for the API's
        // account.
        val params = Collections.singletonMap("mobile", phone)
        val request = ApiRequest(apiAccount, ContactMxbSearchResponseModel.serializer())
        request.send(
            ApiUrls.contactMxbSearch,
            HttpMethod.POST,
            params,
            ApiCallback.headersFor(apiAccount),
            ResponseHandler(callback, 15)
        )
    }

    companion object {
        /**
         * Volatile so getInstance's unlocked first read sees a fully built instance.
         */
        @Volatile
        @JvmField
        var instance: TypedWrapper? = null

        @JvmField
        var handlerInstance: TypedWrapper? = null

        @JvmField
        val lock = Any()

        /** Checks whether a file can be created in [sourceDir] and moved into [targetDir]. */
        @JvmStatic
        fun canMoveInto(sourceDir: File, targetDir: File, type: Int): Boolean {
            // Set to null after a normal close so the finally block only closes a file left open
            // by an error.
            var randomAccessFile: RandomAccessFile? = null
            return try {
                val tempFile: File?
                val targetFile: File?
                when (type) {
                    0 -> {
                        tempFile = File(sourceDir, "000000000_999999_temp.jpg")
                        targetFile = File(targetDir, "000000000_999999.jpg")
                    }

                    3 -> {
                        tempFile = File(sourceDir, "000000000_999999_temp.doc")
                        targetFile = File(targetDir, "000000000_999999.doc")
                    }

                    1 -> {
                        tempFile = File(sourceDir, "000000000_999999_temp.ogg")
                        targetFile = File(targetDir, "000000000_999999.ogg")
                    }

                    2 -> {
                        tempFile = File(sourceDir, "000000000_999999_temp.mp4")
                        targetFile = File(targetDir, "000000000_999999.mp4")
                    }

                    else -> {
                        targetFile = null
                        tempFile = null
                    }
                }
                val buffer = ByteArray(1024)
                tempFile!!.createNewFile()
                // "rws" writes 1024 zero bytes synchronously, so a failing device shows up as an
                // exception.
                val output = RandomAccessFile(tempFile, "rws")
                randomAccessFile = output
                output.write(buffer)
                output.close()
                randomAccessFile = null
                // Both files are deleted after the rename, leaving nothing behind; the result is
                // whether the rename succeeded.
                val renameTo = tempFile.renameTo(targetFile)
                tempFile.delete()
                targetFile!!.delete()
                renameTo
            } catch (e: Exception) {
                false
            } finally {
                try {
                    randomAccessFile?.close()
                } catch (e2: Exception) {
                }
            }
        }

        @JvmStatic
        fun getInstance(): TypedWrapper {
            // Checks without the lock, then again inside it, so only one instance is created even
            // when threads race.
            var temp = instance
            if (temp == null) {
                synchronized(TypedWrapper::class.java) {
                    temp = instance
                    if (temp == null) {
                        // Code 0 takes the directory-map branch, so the shared instance serves
                        // getDirectory.
                        temp = TypedWrapper(0)
                        instance = temp
                    }
                }
            }
            return temp!!
        }

        @JvmStatic
        val handler: TypedWrapper
            get() {
                // Every access takes the lock, and the first one creates the background instance.
                synchronized(lock) {
                    if (handlerInstance == null) {
                        val handlerThread = HandlerThread("MLHandler", 9)
                        // The thread is started before its looper is read, because the looper
                        // exists only after start.
                        handlerThread.start()
                        val looper = handlerThread.looper
                        handlerInstance = TypedWrapper(looper)
                    }
                    return handlerInstance!!
                }
            }

        @JvmStatic
        fun runAsync(asyncFunc: Callable<*>): Task<*> {
            // The returned task is completed by the runner with the callable's outcome once it
            // runs on the background executor.
            val source = TaskCompletionSource<Any?>()
            val runner = CallableRunner(asyncFunc, source, 11)
            BackgroundExecutor.INSTANCE.execute(runner)
            return source.task
        }
    }
}
