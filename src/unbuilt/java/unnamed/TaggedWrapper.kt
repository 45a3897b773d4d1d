/*
 * Holds one untyped value whose role is picked by an integer kind, and implements many small
 * callback interfaces by casting that value to whatever type the called method needs. Constructors
 * set up the role: an AtomicReference or a JSON map for kinds 2 and 20, a listener used for HTTP
 * calls with kind 12, or a bounded big-endian ByteBuffer with kind 17. The comment-API methods
 * send a request, read the body as text and hand it to one parser that either decodes a success
 * envelope or throws a typed error. The group-message methods turn such errors into ErrorEvent
 * values. A method used with the wrong kind of value fails with a ClassCastException, so each
 * method must be paired with the matching constructor.
 */
package unnamed

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.pelbenix.messenger.controller.AccountManager2
import com.pelbenix.messenger.legacy.util.ChannelUtils
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.mvvm.core.data.api.v2.response.ApiResponse
import com.pelbenix.messenger.mvvm.core.data.api.v2.response.BaseMessageRequest
import com.pelbenix.messenger.mvvm.core.data.oldapi.LegacyErrorResponse
import com.pelbenix.messenger.mvvm.core.data.oldapi.OldErrorResponse
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v2.response.CommentListResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.incominginprogressmessage.v2.request.IncomingInProgressMessageRequest
import com.google.android.material.bottomappbar.BottomAppBar
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// One holder for many small roles; `kind` tells which role `value` plays.
public class TaggedWrapper(@JvmField public var value: Any?, @JvmField public val kind: Int) :
    OffsetListener,
    MatchPredicate,
    AnimatableKeyframes,
    InsetsListener,
    ListenerRegistry,
    ValueMapper,
    PlayerEventsListener,
    ResultCallback,
    ItemsCallback,
    VideoThumbnailSource,
    UriHandler,
    InstanceFactory,
    ControlsVisibilityListener,
    ToggleListener {

  /**
   * Kind 2 starts with an empty AtomicReference and kind 20 with an empty LinkedHashMap for the
   * JSON methods; every other kind starts with a null value.
   */
  public constructor(kind: Int) : this(
      when (kind) {
        2 -> AtomicReference<Any?>(null)
        20 -> LinkedHashMap<String, JsonElement>()
        else -> null
      },
      kind
  ) {
  }

  /**
   * Kind 12 stores the listener that every HTTP comment call below passes to HttpRequests.
   */
  public constructor(listener: ListenerKind) : this(value = listener, kind = 12) {
  }

  /**
   * Kind 17 wraps the array without copying it, in big-endian order, with the limit set to cnt.
   * The stored object is still the ByteBuffer, which the readers below cast back to.
   */
  public constructor(input: ByteArray, cnt: Int) : this(
      value = (ByteBuffer.wrap(input)
          .order(ByteOrder.BIG_ENDIAN) as Buffer)
          .limit(cnt),
      kind = 17
  ) {
  }

  /**
   * Reads at an absolute offset and returns -1 when fewer than 2 bytes remain there. Example: with
   * a limit of 6, readShort(4) reads bytes 4 and 5, while readShort(5) gives -1 because 6 - 5 = 1.
   */
  public fun readShort(offset: Int): Short {
    val o = if ((value as ByteBuffer).remaining() - offset >= 2) (value as ByteBuffer).getShort(offset) else (-1).toShort()
    return o
  }

  /**
   * Same bounds rule as readShort but needs 4 bytes: with a limit of 6, readInt(2) reads bytes 2
   * to 5, and readInt(4) returns -1.
   */
  public fun readInt(offset: Int): Int {
    return if ((value as ByteBuffer).remaining() - offset >= 4) (value as ByteBuffer).getInt(offset) else -1
  }

  public fun remaining2(): Int {
    return (value as ByteBuffer).remaining()
  }

  /**
   * Changes the order used by every later readShort and readInt on the same buffer.
   */
  public fun setByteOrder(byteOrder: ByteOrder) {
    (value as ByteBuffer).order(byteOrder)
  }

  /**
   * A repeated key replaces the earlier element but keeps its original position in the map.
   */
  public fun putJsonElement(key: String, element: JsonElement) {
    (value as LinkedHashMap<String, JsonElement>).put(key, element)
  }

  /**
   * The JsonObject is built from the live map, and its entries follow insertion order.
   */
  public fun toJsonObject(): JsonObject {
    return JsonObject(value as LinkedHashMap<String, JsonElement>)
  }

  /**
   * Posts the comment id and the answer text to the legacy host, then runs the text body through
   * the shared parser.
   */
  public suspend fun answerComment(
    idx: Int,
    commentId: String?,
    content: String?
  ): Any {
    val postBody = HashMap<String, String?>()
    postBody.put("id", commentId)
    postBody.put("answer", content)
    val r = HttpRequests.post(
        value as ListenerKind,
        "${ApiHosts.legacyBaseUrl}/comments/answer.json",
        idx,
        body = MapPutAction(postBody, 1)
    )
    return parseResponse(ResponseBodies.readText(r, TextCharsets.DEFAULT))
  }

  public suspend fun reportComment(
    idx: Int,
    commentId: Long,
    sectionId: String?
  ): Any {
    // The abuse report names the comment as its entity, with the id sent as a decimal string.
    val url = "${ApiHosts.legacyBaseUrl}/abuseReports.json"
    val params = mapOf(
        "abuse_section_id" to sectionId,
        "entity_data" to commentId.toString(),
        "entity_type" to "comment"
    )
    val r = HttpRequests.post(
        value as ListenerKind,
        url,
        idx,
        body = MapBodyAction(params, 1)
    )
    // A successful report is decoded as a list of empty data items, not as a single one.
    return parseApiResponseOrThrow(
        ResponseBodies.readText(r, TextCharsets.DEFAULT),
        ListSerializer(EmptyDataSerializer)
    )
  }

  /**
   * Unlike answerComment, this posts to the newer base host, with the ids sent as decimal strings.
   */
  public suspend fun createComment(
    idx: Int,
    messageId: Long,
    groupId: Long,
    content: String?
  ): Any {
    val postBody = HashMap<String, String?>()
    postBody.put("message_id", messageId.toString())
    postBody.put("group_id", groupId.toString())
    postBody.put("content", content)
    val r = HttpRequests.post(
        value as ListenerKind,
        "${ApiHosts.baseUrl}/comment/create",
        idx,
        body = MapPutAction(postBody, 2)
    )
    return parseResponse(ResponseBodies.readText(r, TextCharsets.DEFAULT))
  }

  public suspend fun removeComment(
    idx: Int,
    commentId: String?
  ): Any {
    // The comment id goes into the URL path, so no form fields are built here.
    val r = HttpRequests.post(
        value as ListenerKind,
        "${ApiHosts.baseUrl}/comment/remove/${commentId}.json",
        idx,
        body = IndexedLambda2(27)
    )
    return parseResponse(ResponseBodies.readText(r, TextCharsets.DEFAULT))
  }

  public suspend fun removeAnswer(
    idx: Int,
    answerId: String?
  ): Any {
    val postBody = HashMap<String, String?>()
    postBody.put("id", answerId)
    // Only this call goes through postWithVersion, pinning ApiVersion.V2.
    val r = HttpRequests.postWithVersion(
        value as ListenerKind,
        "${ApiHosts.baseUrl}/comment/answer/remove",
        idx,
        ApiVersion.V2,
        MapPutAction(postBody, 0)
    )
    return parseResponse(ResponseBodies.readText(r, TextCharsets.DEFAULT))
  }

  private fun parseResponse(json: String): Any {
    return parseApiResponseOrThrow(json, EmptyDataSerializer)
  }

  /**
   * A status of "success" decodes the full envelope. A missing status counts as an empty string
   * and goes down the error path. Both error shapes are then tried, and a decode failure in either
   * is printed and treated as null. A legacy error takes precedence over an old-style one. If
   * neither matches, the raw JSON is put into an ApiParseException.
   */
  private fun <T> parseApiResponseOrThrow(json: String, dataSerializer: KSerializer<T>): ApiResponse<T> {
    if ((JsonStatus.read(json) ?: "") == "success") {
      return JsonProvider.get(JsonProfile.RESPONSE).decodeFromString(ApiResponse.serializer(dataSerializer), json)
    }
    val legacyError = try {
      JsonProvider.get(JsonProfile.ERROR).decodeFromString(LegacyErrorResponse.serializer().nullable, json)
    } catch (e: Throwable) {
      e.printStackTrace()
      null
    }
    val oldError = try {
      JsonProvider.get(JsonProfile.ERROR).decodeFromString(OldErrorResponse.serializer().nullable, json)
    } catch (e: Throwable) {
      e.printStackTrace()
      null
    }
    if (legacyError != null) {
      throw LegacyApiException(legacyError)
    }
    if (oldError != null) {
      throw OldApiException(oldError)
    }
    throw ApiParseException("parseApiResponseOrThrow : can not parse to error models this json " + json, 0)
  }

  public suspend fun listComments(
    idx: Int,
    messageId: Long,
    groupId: Long,
    page: Int
  ): Any {
    // Message id, group id and page number are placed straight into the query string; page is
    // passed as given.
    val r = HttpRequests.get(
        value as ListenerKind,
        "${ApiHosts.legacyBaseUrl}/comments.json?message_id=$messageId&group_id=$groupId&page=$page",
        idx
    )
    return parseApiResponseOrThrow(
        ResponseBodies.readText(r, TextCharsets.DEFAULT),
        CommentListResponseData.serializer()
    )
  }

  public suspend fun fetchDetail(
    id: Int,
    groupId: Long
  ): Any {
    // Success wraps the service result in a SuccessEvent, and any Exception is turned into an
    // ErrorEvent instead of being thrown.
    return try {
      SuccessEvent(
          (value as GroupMessageService)
              .fetchDetail(id, groupId)
      )
    } catch (error: Exception) {
      errorMessage(error)
    }
  }

  public suspend fun sendTypingStatus(
    id: Int,
    entityId: Long,
    request: IncomingInProgressMessageRequest
  ): Any {
    val body = BaseMessageRequest(
        type = "typing",
        mobileInfo = request
    )
    // The target path joins "g/" with the entity id, so entity 55 gives "g/55".
    val path = "g/$entityId"
    return try {
      SuccessEvent(
          (value as GroupMessageService)
              .sendMessage(id, path, body)
      )
    } catch (error: Exception) {
      errorMessage(error)
    }
  }

  public suspend fun fetchWithType(
    id: Int,
    groupId: Long,
    t: Int
  ): Any {
    return try {
      SuccessEvent(
          (value as GroupMessageService)
              .fetchWithType(id, groupId, t)
      )
    } catch (error: Exception) {
      errorMessage(error)
    }
  }

  /**
   * Maps the two typed API exceptions to an ErrorEvent whose error type comes from the response
   * error code and whose UI text comes from the server message when present. Any other exception
   * becomes an UNKNOWN event carrying its own message.
   */
  private fun errorMessage(error: Exception): kotlin.Any {
    return when (error) {
      is LegacyApiException -> {
        val err = error.response
        ErrorEvent(
            errorType = ErrorType.fromCode(
                err.errorCode
            ),
            uiText = err.message?.let {
              UiText(it)
            },
            cause = error
        )
      }

      is OldApiException -> {
        // Old-style errors put the server trace id into the event message, e.g. "trace id: abc".
        val err = error.response
        ErrorEvent(
            "trace id: ${err.traceId}", ErrorType.fromCode(
                err.errorCode
            ), err.message?.let {
          UiText(it)
        }, error
        )
      }

      else -> {
        ErrorEvent(
            error.message, ErrorType.UNKNOWN, cause = error
        )
      }

    }
  }

  public override fun onApplyWindowInsets(
    child: View,
    insets: WindowInsetsCompat,
    initialPadding: InitialPadding
  ): WindowInsetsCompat {
    if ((value as BottomAppBar).y) {
      (value as BottomAppBar).F = insets.getSystemWindowInsetBottom()
    }
    // Only a change in a left or right inset triggers the cancel-and-call sequence below; a bottom
    // inset value is stored without it.
    var leftMarginChanged = false
    var rightMarginChanged = false
    if ((value as BottomAppBar).z) {
      leftMarginChanged = (value as BottomAppBar).H != insets.getSystemWindowInsetLeft()
      (value as BottomAppBar).H = insets.getSystemWindowInsetLeft()
    }
    if ((value as BottomAppBar).A) {
      rightMarginChanged = (value as BottomAppBar).G != insets.getSystemWindowInsetRight()
      (value as BottomAppBar).G = insets.getSystemWindowInsetRight()
    }
    if (leftMarginChanged || rightMarginChanged) {
      (value as BottomAppBar).p?.cancel()
      (value as BottomAppBar).c?.cancel()
      (value as BottomAppBar).l()
      (value as BottomAppBar).k()
    }
    // The insets are returned unchanged, so nothing here consumes them.
    return insets
  }

  public override fun onOffsetChanged(offset: Float) {
  }

  public override fun accepts(chunk: MatchItem): Boolean {
    return chunk.matches((value as MatchItem))
  }

  /**
   * The first keyframe decides the animation type, so an empty list throws
   * IndexOutOfBoundsException.
   */
  public override fun createAnimation(): KeyframeAnimation {
    val values = (value as ArrayList<KeyframeEntry>)
    return if (values[0].isStatic()) PointAnimation(
        values, 1
    ) else PathAnimation(values)
  }

  public override fun notifyListener(notification: Subscription) {
    (value as ListenerHub).notifyListener(notification)
  }

  public override fun applyValue(a: Any?, b: Any?): kotlin.Any? {
    // Only the second argument is passed to the function; the first is ignored.
    return (value as ValueFunction).apply(b)
  }

  public override fun releasePlayer() {
    ((value as VideoPlayerHost).playerFragment)?.releasePlayer()
  }

  /**
   * Kind 15 hands the failure to the subscription handler; every other kind only shows the failure
   * toast.
   */
  public override fun onDeleteFailed(item: Subscription) {
    when (kind) {
      15 -> (value as SubscriptionHandler).handleFailure(item)
      else -> {
        ChannelUtils.showToast(StringResources.delete_synced_contacts_failed)
      }
    }
  }

  public override fun addAllItems(items: List<Any?>) {
    (value as ItemStore).items.addAll(items)
    // The UI task is scheduled only after the items have been appended.
    ChannelUtils.runOnUiThread(UiTask(this, 9))
  }

  /**
   * Matches thumbnail rows by the last path segment of the video URI, e.g. ".../video/media/42"
   * gives "42". The result can be null, as ContentResolver.query allows.
   */
  public override fun queryThumbnail(videoUri: Uri): Cursor? {
    return (value as ContentResolver).query(
        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION,
        "kind = 1 AND video_id = ?",
        arrayOf(videoUri.getLastPathSegment()),
        null
    )
  }

  public override fun requireUri(uri: Uri) {
  }

  public override fun getList(): List<Any?> {
    return (value as ArrayList<Any?>)
  }

  /**
   * For a type such as EnumMap<Color, String>, the first type argument Color is used as the key
   * class. A raw type, or a first argument that is not a plain class, goes to TypeErrors.fail,
   * with null returned after it.
   */
  public override fun createEnumMap(): kotlin.Any? {
    val type = value as Type
    if (type is ParameterizedType) {
      val elementType = type.getActualTypeArguments()[0]
      if (elementType is Class<*>) {
        @Suppress("UNCHECKED_CAST")
        return EnumMap<ErasedKey, Any?>(elementType as Class<ErasedKey>)
      }
      TypeErrors.fail(type, "Invalid EnumMap type: ")
      return null
    }
    TypeErrors.fail(type, "Invalid EnumMap type: ")
    return null
  }

  /**
   * When the player fragment is absent, nothing happens; otherwise playback stops before the
   * surface is cleared.
   */
  public override fun stopPlayer() {
    val sf = ((value as VideoPlayerHost).playerFragment)
    if (sf != null) {
      sf.stopPlayback()
      sf.clearSurface()
    }
  }

  public override fun registerListener(observer: Subscription) {
    (value as ListenerHub).registerListener(observer)
  }

  /**
   * Uses View.INVISIBLE (4) rather than GONE when hidden, so the controls keep their layout space.
   */
  public override fun setControlsHidden(hidden: Boolean) {
    (value as VideoPlayerHost).binding.controls.setVisibility(if (hidden) 4 else 0)
  }

  /**
   * Kind 15 posts the success to the background queue for the subscription handler. Other kinds
   * treat the value as the contacts settings screen: they post an event, show a toast, uncheck the
   * sync switch and turn contact sync off for the current account.
   */
  public override fun onDeleteSucceeded(item: Subscription) {
    when (kind) {
      15 -> AppQueues.background.post(
          HandlerTask(
              value as SubscriptionHandler, item, 4
          )
      )
      else -> {
        AppQueues.events.post(
            IndexedTask(
                21
            )
        )
        ChannelUtils.showToast(StringResources.delete_synced_contacts_succeed)
        (value as ContactsSettingsScreen).binding.syncContactsSwitch.setChecked(
            false
        )
        val config = FontHolder.getInstance(AccountManager2.currentAccount)
        config.setContactSyncEnabled(false)
      }
    }
  }

  public override fun setEnabled(enabled: Boolean) {
    (value as ToggleOwner).uiState().enabled = enabled
  }

  public override fun isSingleItem(): Boolean {
    val values = (value as ArrayList<KeyframeEntry>)
    // True only for exactly one keyframe that is also static; one non-static keyframe gives false.
    return values.size == 1 && values[0].isStatic()
  }

  // Stand-in key type: generics are erased, so the map works with the real enum class at runtime.
  private enum class ErasedKey

  public companion object {
    @JvmField
    public val THUMBNAIL_PROJECTION: Array<String> = arrayOf("_data")

    @Volatile
    @JvmField
    public var sharedInstance: TaggedWrapper? = null

    /**
     * Double-checked locking: the volatile read avoids taking the lock once an instance exists.
     * The instance is stored in sharedInstance only after its value holds the preferences, so
     * other threads never see a half-initialised object.
     */
    @JvmStatic
    public val instance: TaggedWrapper
      get() {
        val current = sharedInstance
        if (current != null) {
          return current
        }
        synchronized(TaggedWrapper::class.java) {
          var possibleInstance = sharedInstance
          if (possibleInstance == null) {
            possibleInstance = TaggedWrapper(0)
            possibleInstance.value = null
            possibleInstance.value = SmsApp.appContext.getSharedPreferences("pinned_conversations_cfg", 0)
            sharedInstance = possibleInstance
          }
          return possibleInstance
        }
      }
  }
}
