/*
 * Forwards every call to whatever object is held in the untyped `value` field: each interface
 * method or helper casts `value` to the one type it needs (account service, 2FA API, fragment,
 * bottom-sheet dialog, zoom controller, thread-local holder, pending continuation) and delegates
 * to it. A given instance therefore only supports the methods matching the object it was built
 * around; any other call fails its cast. The companion keeps one lazily built shared instance
 * whose `value` is a SharedPreferences object. The suspending API methods return either a
 * SuccessEvent wrapping the remote result or an ErrorEvent built by toErrorEvent, except the two
 * that go through ApiCallRunner and ResultEventMapper.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.pelbenix.messenger.legacy.attachment.data.model.PhotoEntry
import com.pelbenix.messenger.legacy.imageeditor.DrawingView
import com.pelbenix.messenger.legacy.imageeditor.ImageEditorView
import com.pelbenix.messenger.model.ChatroomModel
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.mvvm.core.data.oldapi.LegacyErrorResponse
import com.pelbenix.messenger.mvvm.core.data.oldapi.OldErrorResponse
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.v2.request.RemoveTwoFaOtpRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.v2.request.SetTwoFaOtpRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButtonGroup
import java.util.HashMap
import com.pelbenix.messenger.ui.Theme

/**
 * `value` is public and mutable, so reassigning it changes which casts succeed for every later
 * call on this instance.
 */
class SettingsController(var value: Any? = null) : FileEntryCallback, CompletionListener,
    OnApplyWindowInsetsListener, ChatroomCallback, ValueSupplier, UpdateListenerRegistry,
    PhotoSelectionAction, ContextMapStore, TextSubmitListener, TextCancelListener,
    OnFailureListener, SizeChangeListener, FontApplyCallback, ViewRefreshTarget {

    companion object {
        /**
         * Volatile so that a thread taking the unlocked fast path sees an instance whose `value`
         * has already been assigned.
         */
        @Volatile
        @JvmField
        var instance: SettingsController? = null

        // Lazily creates the shared instance holding the "settings_cfg" preferences.
        @JvmStatic
        fun getInstance(): SettingsController {
            // The field is read once into a local so the null check and the returned object are
            // the same reference.
            val current = instance
            if (current == null) {
                synchronized(SettingsController::class.java) {
                    // Checked again under the lock because another thread may have created the
                    // instance between the first check and entering the lock.
                    var created = instance
                    if (created == null) {
                        created = SettingsController()
                        // `value` is set before the instance is published, so no thread can obtain
                        // the shared instance with a null `value`; mode 0 is MODE_PRIVATE.
                        created.value = SmsApp.instance.getSharedPreferences("settings_cfg", 0)
                        instance = created
                    }
                    return created
                }
            }
            return current
        }
    }

    /**
     * The cast sits inside the try, so a `value` of the wrong type is caught too and becomes an
     * ErrorEvent with code UNKNOWN rather than a thrown exception.
     */
    suspend fun submitTexts(account: Int, first: String, second: String): Any {
        return try {
            val service = this.value as AccountService
            SuccessEvent(service.submitTexts(account, first, second))
        } catch (e: Exception) {
            toErrorEvent(e)
        }
    }

    suspend fun submitForId(account: Int, id: Long, text: String): Any {
        return try {
            val service = this.value as AccountService
            SuccessEvent(service.submitForId(account, id, text))
        } catch (e: Exception) {
            toErrorEvent(e)
        }
    }

    /**
     * The request is built inside the try as well, so a failure while constructing it is also
     * reported as an ErrorEvent.
     */
    suspend fun setTwoFaOtp(account: Int, first: String, second: String, third: String): Any {
        return try {
            val request = SetTwoFaOtpRequest(first, second, third)
            val api = this.value as TwoFaApi
            SuccessEvent(api.setTwoFaOtp(account, request))
        } catch (e: Exception) {
            toErrorEvent(e)
        }
    }

    override fun onEntry(entry: FileEntry?) {
        // Null entries are ignored; only a real entry reaches the file manager.
        if (entry != null) {
            val fileManager = this.value as FileManager
            fileManager.process(entry, true)
        }
    }

    /**
     * Completion needs no work here; only entries and errors are acted on.
     */
    override fun onComplete() {
    }

    override fun onError(error: HttpResponse?) {
        (this.value as ChatroomCallback).onError(error)
    }

    /**
     * Runs only when a map is stored: the map is emptied, then the thread-local slot is removed
     * for the current thread.
     */
    override fun clear() {
        val threadLocal = this.value as ContextMapHolder
        val contextMap = threadLocal.get() as MutableMap<*, *>?
        if (contextMap != null) {
            contextMap.clear()
            threadLocal.remove()
        }
    }

    override fun addUpdateListener(listener: UpdateListener) {
        (this.value as AccountService).addUpdateListener(listener)
    }

    override fun provide(): Any? {
        return value
    }

    /**
     * A non-positive id is treated as a failed load: for example id 0 calls onError(null) instead
     * of onChatroomLoaded.
     */
    override fun onChatroomLoaded(model: ChatroomModel, updated: Boolean) {
        val id = model.id
        val callback = this.value as ChatroomCallback
        if (id > 0L) {
            callback.onChatroomLoaded(model, updated)
        } else {
            callback.onError(null)
        }
    }

    override fun deselectCurrentPhoto() {
        val fragment = this.value as PhotoPreviewFragment
        fragment.getViewModel()
        val position = fragment.getCurrentPosition()
        // The entry is looked up by the fragment's current position; with no entry there, nothing
        // is deselected.
        val entry: PhotoEntry? = PhotoSelectionStore.getEntry(position)
        if (entry != null) {
            fragment.getViewModel()
            PhotoSelectionStore.setSelected(entry, false)
        }
    }

    /**
     * Returns a new HashMap built from the stored map, so changes by the caller never reach the
     * stored map; returns null when none is stored.
     */
    override fun getCopyOfContextMap(): Map<*, *>? {
        val threadLocal = this.value as ContextMapHolder
        val contextMap = threadLocal.get() as Map<*, *>?
        return contextMap?.let { HashMap<Any?, Any?>(it) }
    }

    override fun onSizeChanged(progress: Int, fromUser: Boolean) {
        // Only changes made by the user are applied and saved; programmatic progress updates do
        // nothing.
        if (fromUser) {
            // The progress value is converted to an eraser size, which is then applied to the
            // drawing view and saved under DOODLE_DEFAULT_ERASER_SIZE.
            val size = DoodleSettingsSheet.toEraserSize(progress)
            val sheet = this.value as DoodleSettingsSheet
            sheet.binding.drawingView.setSizeEraser(size)
            AppSettings.getInstance()
            AppSettings.putInt(size, "DOODLE_DEFAULT_ERASER_SIZE")
        }
    }

    override fun onTextSubmitted(editable: Editable?) {
        val fragment = this.value as TextOverlayFragment
        // Editing mode ends on every submit, even when no text is added.
        fragment.isEditingText = false
        // Null, empty or whitespace-only input adds nothing to the drawing.
        if (editable != null && !editable.isBlank()) {
            val imageEditor: ImageEditorView = fragment.binding.imageEditor
            val drawingView: DrawingView = imageEditor.drawingView
            val text = editable.toString()
            // The text is centered with integer division: a 1080 by 1920 view places it at (540,
            // 960), drawn in the editor's current brush color.
            val centerX = drawingView.measuredWidth / 2
            val centerY = drawingView.measuredHeight / 2
            val brushColor = imageEditor.brushColor
            drawingView.addText(centerX, centerY, brushColor, text)
        }
    }

    override fun setContextMap(contextMap: Map<*, *>?) {
        // The caller's map is copied, so later changes to it do not reach the stored map; null
        // stores null in the slot rather than removing it.
        val copy = if (contextMap != null) HashMap<Any?, Any?>(contextMap) else null
        val threadLocal = this.value as ContextMapHolder
        threadLocal.set(copy)
    }

    override fun applyFont(typeface: Typeface) {
        val helper = this.value as CollapsingTitleHelper
        // The layout is recalculated only when the helper reports that the collapsed typeface
        // actually changed.
        if (helper.updateCollapsedTypeface(typeface)) {
            helper.recalculate(false)
        }
    }

    suspend fun submitForRange(account: Int, start: Long, end: Long, text: String): Any {
        return try {
            val service = this.value as AccountService
            SuccessEvent(service.submitForRange(account, start, end, text))
        } catch (e: Exception) {
            toErrorEvent(e)
        }
    }

    override fun removeUpdateListener(listener: UpdateListener) {
        (this.value as AccountService).removeUpdateListener(listener)
    }

    suspend fun submitText(account: Int, text: String): Any {
        return try {
            val service = this.value as AccountService
            SuccessEvent(service.submitText(account, text))
        } catch (e: Exception) {
            toErrorEvent(e)
        }
    }

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        val dialog = this.value as InsetAwareBottomSheetDialog
        val previousCallback = dialog.edgeToEdgeCallback
        // The earlier callback is removed first so that repeated inset dispatches do not stack
        // several callbacks on the behavior.
        if (previousCallback != null) {
            dialog.behavior.removeBottomSheetCallback(previousCallback)
        }
        // With null insets the old callback is removed and no new one is added.
        if (insets != null) {
            val newCallback = BottomSheetInsetsCallback(dialog.bottomSheet, insets)
            dialog.edgeToEdgeCallback = newCallback
            newCallback.setWindow(dialog.window)
            val behavior: BottomSheetBehavior<*> = dialog.behavior
            val callback = dialog.edgeToEdgeCallback
            behavior.addBottomSheetCallback(callback)
        }
        // The insets are returned as received, so they are passed on unconsumed.
        return insets
    }

    /**
     * Cancelling only ends editing mode; no text is added.
     */
    override fun onCancel() {
        val fragment = this.value as TextOverlayFragment
        fragment.isEditingText = false
    }

    // A failed task resumes the waiting coroutine with a null result.
    override fun onFailure(e: Exception) {
        @Suppress("UNCHECKED_CAST")
        val continuation = this.value as PendingContinuation<Any?>
        // The exception is dropped, so the waiting side only sees a null result.
        continuation.resumeWith(Result.success(null))
    }

    suspend fun confirmText(account: Int, text: String): Any {
        return try {
            val service = this.value as AccountService
            SuccessEvent(service.confirmText(account, text))
        } catch (e: Exception) {
            toErrorEvent(e)
        }
    }

    suspend fun submitRange(account: Int, start: Long, end: Long, count: Int): Any {
        return try {
            val service = this.value as AccountService
            SuccessEvent(service.submitRange(account, start, end, count))
        } catch (e: Exception) {
            toErrorEvent(e)
        }
    }

    suspend fun getTwoFaStatus(account: Int): Any {
        // Unlike the try/catch methods, error handling here is left to ApiCallRunner; its result
        // is cast to ResultEvent and converted by ResultEventMapper.
        val result = ApiCallRunner.execute {
            (value as TwoFaApi).getTwoFaStatus(account)
        }
        return ResultEventMapper.map(result as ResultEvent)
    }

    suspend fun verifyTwoFaOtp(account: Int, code: String): Any {
        val result = ApiCallRunner.execute {
            (value as TwoFaApi).verifyTwoFaOtp(account, code)
        }
        return ResultEventMapper.map(result as ResultEvent)
    }

    fun applyDefaultRimColor() {
        // In the dark theme the rim color is left unchanged; only the light theme sets dark blue.
        if (!Theme.isDarkTheme()) {
            val host = this.value as RimColorHost
            host.rimView.setRimColor(host.resources.getColor(R.color.dark_blue))
        }
    }

    fun applyToolbarRimColor() {
        (this.value as RimColorHost).rimView.setRimColor(Theme.getColor("toolbarIcon"))
    }

    fun invalidateButtonGroup() {
        (this.value as MaterialButtonGroup).invalidate()
    }

    fun requestMediaPermissions() {
        val fragment = this.value as MediaPickerFragment
        // Returns without asking unless the fragment's flag says permissions are still needed.
        if (!fragment.shouldRequestPermissions) {
            return
        }
        val activity: FragmentActivity = fragment.requireActivity()
        val builder: PermissionRequestBuilder
        // API level 33 and above asks for the separate image and video media permissions; older
        // levels ask for storage read and write. Camera is requested in both cases.
        if (Build.VERSION.SDK_INT >= 33) {
            builder = PermissionRequest.from(activity)
            builder.permissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.CAMERA"
            )
        } else {
            builder = PermissionRequest.from(activity)
            builder.permissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            )
        }
        // The explanation flag and the result callback are set before request() so they apply to
        // this request.
        builder.explainBeforeRequest = true
        builder.callback = PermissionResultHandler(fragment, 0)
        builder.request()
    }

    fun onScale(factor: Float, focusX: Float, focusY: Float) {
        val controller = this.value as ZoomController
        // Zooming in stops at the maximum scale; zooming out is always applied.
        if (!(controller.currentScale() < controller.maxScale) && !(factor < 1.0f)) {
            return
        }
        // Post-scaling around the focus point keeps that point in place on screen; applyMatrix
        // then applies the updated matrix.
        controller.matrix.postScale(factor, factor, focusX, focusY)
        controller.applyMatrix()
    }

    suspend fun removeTwoFaOtp(account: Int, otp: String): Any {
        return try {
            val request = RemoveTwoFaOtpRequest(otp)
            val api = this.value as TwoFaApi
            SuccessEvent(api.removeTwoFaOtp(account, request))
        } catch (e: Exception) {
            toErrorEvent(e)
        }
    }

    // Maps a failed API call to an ErrorEvent.
    private fun toErrorEvent(e: Exception): ErrorEvent {
        // LegacyApiException keeps the server code and message; OldApiException also adds the
        // trace id as the event message; any other exception keeps its own message with code
        // UNKNOWN. A null server message gives a null uiText.
        return when (e) {
            is LegacyApiException -> {
                val response: LegacyErrorResponse = e.response
                ErrorEvent(
                    code = ErrorCode.fromCode(response.code),
                    uiText = response.message?.let { UiText(it) },
                    cause = e
                )
            }
            is OldApiException -> {
                val response: OldErrorResponse = e.response
                ErrorEvent(
                    "trace id: ${response.traceId}",
                    ErrorCode.fromCode(response.code),
                    response.message?.let { UiText(it) },
                    e
                )
            }
            else -> {
                ErrorEvent(
                    message = e.message,
                    code = ErrorCode.UNKNOWN,
                    cause = e
                )
            }
        }
    }
}
