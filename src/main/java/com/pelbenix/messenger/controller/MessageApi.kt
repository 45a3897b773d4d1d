package com.pelbenix.messenger.controller

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.model.MessageModel
import com.pelbenix.messenger.model.UserActivity
import com.pelbenix.messenger.mvvm.core.data.api.response.ApiResponse
import com.pelbenix.messenger.mvvm.core.data.api.response.BaseMessageRequest
import com.pelbenix.messenger.mvvm.core.data.api.response.BaseMessageResponse
import com.pelbenix.messenger.mvvm.core.data.api.response.EditMessageRequest
import com.pelbenix.messenger.mvvm.core.data.api.response.SeenMessageRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request.DeleteMessageDataRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request.DeleteMessageRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request.ForwardRequestData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request.MessageSubscriptionRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request.MessageToSub
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.request.SendMessageRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.response.MessageListResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.message.response.MessageSearchResponse
import com.pelbenix.messenger.sse.model.SseConfig
import com.pelbenix.messenger.util.AndroidUtilities
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiHosts
import unnamed.AppConfig
import unnamed.ConnectionManager
import unnamed.FileModel
import unnamed.SenderModel
import unnamed.WebLinkModel
import java.io.File
import java.io.IOException

/**
 * An account's message calls to the server, in the request and response models of the message
 * API: what is sent, edited, deleted, read, liked and done in a chat, the files a message carries, a
 * chat's history and a search, and the peers' presence. Each answer reaches its Reply on the main thread, null for a call
 * that failed (code 0 when no reply came).
 */
object MessageApi {
    /** A call's answer on the main thread: the decoded data (null when it failed, or has none) and the HTTP status (0: no reply). */
    fun interface Reply<T> {
        fun onReply(result: T?, code: Int)
    }

    private const val TAG = "MessageApi"

    private val json = Json { ignoreUnknownKeys = true }

    private val messageSerializer = BaseMessageResponse.serializer(String.serializer())

    @JvmStatic
    fun decodeMessage(data: String): BaseMessageResponse<String> = json.decodeFromString(messageSerializer, data)

    /**
     * Sends a new message: its text or own data, or for a file message what the upload returned
     * (file) with the caption and the message's data.
     */
    @JvmStatic
    fun send(account: Int, message: MessageModel, file: JsonObject?, reply: Reply<BaseMessageResponse<String>>) {
        // A round video's data marks it round, as the receiver's MessageModel.isRoundVideo reads it.
        val own = if (message.roundVideo == true) JSONObject().put("RoundVideo", true)
            .put("duration", message.msgData?.toIntOrNull() ?: 0).toString() else message.msgData
        val data: JsonElement = if (file != null) {
            JsonObject(file + mapOf("caption" to JsonPrimitive(message.description ?: ""), "data" to JsonPrimitive(own ?: "")))
        } else {
            JsonPrimitive(message.msgData ?: "")
        }
        // A chat made on this device (negative id) is made on the server by its first message,
        // sent to the peer user.
        val local = message.to < 0
        val request = SendMessageRequest(
            type = message.msgType ?: "msgText",
            chatroomId = message.to.takeIf { !local },
            receiverId = if (local) ChatController.getInstance(account).getChatroom(message.to).peerId else null,
            data = data,
            serverReplyMessageId = message.replyId.takeIf { it > 0 },
            mentionedUserIds = message.mention?.let { list -> (0 until list.length()).map { list.optInt(it) } },
            selectedOpengraphLink = message.selectedOpengraph,
        )
        inOrder(account, json.encodeToString(SendMessageRequest.serializer(JsonElement.serializer()), request), reply)
    }

    /** Copies the server's message fromId of chat fromChat into chat to. */
    @JvmStatic
    fun forward(account: Int, to: Long, fromChat: Long, fromId: Long, reply: Reply<BaseMessageResponse<String>>) {
        // As for send, a chat made on this device is made on the server by the copy.
        val local = to < 0
        val request = SendMessageRequest(type = "forward", chatroomId = to.takeIf { !local },
            receiverId = if (local) ChatController.getInstance(account).getChatroom(to).peerId else null, data = ForwardRequestData(fromChat, fromId))
        inOrder(account, json.encodeToString(SendMessageRequest.serializer(ForwardRequestData.serializer()), request), reply)
    }

    /** The messages sent and not answered yet, the first one on its way. */
    private val outbox = java.util.ArrayDeque<Runnable>()

    /** Messages go up one at a time, so the server numbers them in the order they were sent. */
    private fun inOrder(account: Int, body: String, reply: Reply<BaseMessageResponse<String>>) = synchronized(outbox) {
        outbox.add(Runnable {
            post(account, "/messages/send.json", body, messageSerializer) { result, code ->
                synchronized(outbox) {
                    outbox.poll()
                    outbox.peek()?.run()
                }
                reply.onReply(result, code)
            }
        })
        if (outbox.size == 1) outbox.peek()!!.run()
    }

    /** Sends a message's new text, or a file message's new caption. */
    @JvmStatic
    fun edit(account: Int, message: MessageModel, reply: Reply<BaseMessageResponse<String>>) {
        val content = if (message.msgType in AppConfig.downloadableTypes) message.description else message.msgData
        val request = EditMessageRequest(message.serverId, message.topic, content ?: "", message.selectedOpengraph, null)
        post(account, "/messages/edit.json", json.encodeToString(EditMessageRequest.serializer(String.serializer()), request), messageSerializer, reply)
    }

    /** Deletes server messages for every member (both) or for this account only. */
    @JvmStatic
    fun delete(account: Int, topic: String?, ids: List<Long>, both: Boolean, reply: Reply<JsonElement>) {
        val request = DeleteMessageRequest(topic ?: "", messageIds = ids, deleteMessageDataRequest = DeleteMessageDataRequest(both))
        post(account, "/messages/delete.json", json.encodeToString(DeleteMessageRequest.serializer(), request), JsonElement.serializer(), reply)
    }

    /** The chat is read up to the message; count is how many messages that read (null: not counted). */
    @JvmStatic
    fun seen(account: Int, chatId: Long, messageId: Long, count: Int?) {
        val request = SeenMessageRequest<JsonElement>(messageId, chatId, count)
        post(account, "/messages/seen.json", json.encodeToString(SeenMessageRequest.serializer(JsonElement.serializer()), request),
            JsonElement.serializer(), logged("seen"))
    }

    /** What the account does in the chat now ("typing", "recordingVoice"...). */
    @JvmStatic
    fun action(account: Int, chatId: Long, action: String) {
        val request = BaseMessageRequest<JsonElement>(type = action, chatroomId = chatId)
        post(account, "/messages/action.json", json.encodeToString(BaseMessageRequest.serializer(JsonElement.serializer()), request),
            JsonElement.serializer(), logged("action"))
    }

    /** Likes the server message, or takes the like back; the reply is the like event ({"to", "id", "likes"}). */
    @JvmStatic
    fun like(account: Int, chatId: Long, messageId: Long, liked: Boolean, reply: Reply<JsonObject>) {
        val request = BaseMessageRequest<JsonElement>(type = if (liked) "like" else "unlike", serverMessageId = messageId, chatroomId = chatId)
        post(account, "/messages/like.json", json.encodeToString(BaseMessageRequest.serializer(JsonElement.serializer()), request),
            JsonObject.serializer(), reply)
    }

    /** The keep-alive: the account is live, and the users' presence comes back. */
    @JvmStatic
    fun presence(account: Int, users: List<Int>, reply: Reply<List<UserActivity>>) {
        post(account, "/user/presence.json", json.encodeToString(JsonObject.serializer(), JsonObject(mapOf("users" to JsonArray(users.map { JsonPrimitive(it) })))),
            ListSerializer(UserActivity.serializer()), reply)
    }

    /** The chat screen wants to hear of these server messages' changes. */
    @JvmStatic
    fun subscribe(account: Int, chatId: Long, serverIds: List<Long>) {
        val request = MessageSubscriptionRequest<JsonElement>(type = "message", chatroomId = chatId, messages = serverIds.map { MessageToSub(it) })
        post(account, "/messages/subscribe.json", json.encodeToString(MessageSubscriptionRequest.serializer(JsonElement.serializer()), request),
            JsonElement.serializer(), logged("subscribe"))
    }

    /** A page of a chat's history, oldest first: the newest, or from a server id up (older) or down (newer). */
    @JvmStatic
    fun list(account: Int, chatId: Long, fromId: Long?, down: Boolean, reply: Reply<List<BaseMessageResponse<String>>>) {
        val params = mutableMapOf<String, Any>("to" to chatId)
        if (fromId != null) {
            params["from"] = fromId
            params["direction"] = if (down) "down" else "up"
        }
        call(account, HttpController.Method.GET, "/messages/list.json", params, null,
            MessageListResponseData.serializer()) { data, code -> reply.onReply(data?.messageList, code) }
    }

    /** Searches the account's messages as the query map says (text, groupID, fromDate). */
    @JvmStatic
    fun search(account: Int, query: Map<String, Any?>, reply: Reply<List<MessageSearchResponse>>) {
        call(account, HttpController.Method.POST, "/messages/search.json", query.filterValues { it != null }, null,
            ListSerializer(MessageSearchResponse.serializer()), reply)
    }

    /** Where the server holds the account's event stream. */
    @JvmStatic
    fun sseConfig(account: Int, reply: Reply<SseConfig>) {
        call(account, HttpController.Method.GET, "/sse/config.json", null, null, SseConfig.serializer(), reply)
    }

    /** How much of a file went up, in percent, told on the upload's thread as its bytes are written. */
    fun interface Progress {
        fun onProgress(percent: Float)
    }

    /**
     * Uploads a message's file (a path, or a file or content uri) as a multipart form: the file
     * part first, then the message type, under the account's token and the device headers.
     */
    @JvmStatic
    fun upload(account: Int, message: MessageModel, progress: Progress, reply: Reply<JsonObject>) {
        val source = message.uri ?: return AndroidUtilities.runOnUIThread { reply.onReply(null, 0) }
        val bytes: ByteArray
        val name: String
        try {
            if (source.startsWith("content:") || source.startsWith("file:")) {
                val uri = Uri.parse(source)
                val resolver = SmsApp.context.contentResolver
                bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "file"
            } else {
                bytes = File(source).readBytes()
                name = File(source).name
            }
        } catch (e: Exception) {
            Log.w(TAG, "no file to upload at $source: $e")
            return AndroidUtilities.runOnUIThread { reply.onReply(null, 0) }
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, object : RequestBody() {
                override fun contentType() = "application/octet-stream".toMediaTypeOrNull()

                override fun contentLength() = bytes.size.toLong()

                // Written in pieces, each told as the share of the file sent so far.
                override fun writeTo(sink: BufferedSink) {
                    var sent = 0
                    while (sent < bytes.size) {
                        val count = minOf(8192, bytes.size - sent)
                        sink.write(bytes, sent, count)
                        sent += count
                        progress.onProgress(sent * 100f / bytes.size)
                    }
                }
            })
            .addFormDataPart("type", message.msgType ?: "msgFile")
            .build()
        val builder = Request.Builder().url(ApiHosts.baseUrl + "/files/upload.json").post(body)
        try {
            builder.addHeader("duid", AndroidUtilities.getDeviceUid())
        } catch (e: Exception) {
            // A device id that can't be read is left out.
        }
        builder.addHeader("os", "android").addHeader("app-version", "942").addHeader("project", "demoproject")
        HttpController.headers(account, true).forEach { (key, value) -> builder.addHeader(key, value) }
        ConnectionManager.getInstance(account).httpClient.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = answer(0, "", JsonObject.serializer(), reply)

            override fun onResponse(call: Call, response: Response) = response.use {
                answer(it.code, it.body?.string() ?: "", JsonObject.serializer(), reply)
            }
        })
    }

    /** A server message as the chat screen holds it: its server id is also its id, and the server has it (state 1). */
    @JvmStatic
    fun toMessage(account: Int, response: BaseMessageResponse<String>): MessageModel {
        val message = MessageModel()
        message.serverId = response.serverMessageId ?: 0L
        message.id = message.serverId
        message.uniqueMessageId = response.uniqueMessageId
        message.to = response.chatroomId ?: 0L
        message.topic = response.topic
        message.currentAccount = account
        message.setMsgType(response.type)
        message.setMsgData(response.data)
        message.date = response.time ?: 0L
        message.from = SenderModel().also { it.userId = response.senderUser?.userId ?: 0 }
        message.replyId = response.replyServerMessageId ?: 0L
        message.selectedOpengraph = response.selectedOpengraphLink
        // A text with a web address has a preview of its page under it.
        if ("msgText" == response.type && OpenGraphController.getInstance(account).extractLinks(response.data).isNotEmpty()) {
            message.webLinkModel = WebLinkModel()
        }
        message.mention = response.mentionedUserIds?.let { JSONArray(it) }
        message.commentsCount = response.replyCount
        message.likeCount = response.likes
        message.like = if (response.liked) 1 else 0
        // A public channel's post is copied as its link; a file message's address is its file's.
        message.uRL = response.link
        response.fileDataJson?.let { file ->
            val data = JSONObject(file)
            message.uRL = data.optString("url")
            message.setDescription(data.optString("caption"))
            message.fileStringModel = file
            message.fileModel = SmsApp.getJsonParser().parse(FileModel::class.java, file)
        }
        response.forwardDataJson?.let {
            message.forwardData = it
            ChatMessageManager.getInstance(account).updateForwardInfo(message)
        }
        // A poll's data is its poll.
        if ("msgPoll" == response.type) {
            message.setPollId(response.data)
            message.pollId = response.pollId ?: message.poll?.id.orEmpty()
        }
        // A bot's keyboards and form, as their cells read them.
        message.replyKeyboard = response.replayKeyboardJson
        message.inlineKeyboard = response.inlineKeyboardJson
        message.hasInlineKeyboard = !response.inlineKeyboardJson.isNullOrEmpty()
        message.form = response.formInfoJson
        message.hasForm = !response.formInfoJson.isNullOrEmpty()
        // A message with a bot's buttons or form is of the bot kind (11) its cell builds them for.
        if (message.hasInlineKeyboard || message.hasForm) message.type = 11
        message.setState(1)
        return message
    }

    /** A search hit as a message of its chat. */
    @JvmStatic
    fun toMessage(hit: MessageSearchResponse): MessageModel {
        val message = MessageModel()
        message.serverId = hit.serverMessageId
        message.id = hit.serverMessageId
        message.to = hit.chatroomId
        message.setMsgType(hit.messageType)
        if ("msgText".equals(hit.messageType, true)) message.setMsgData(hit.text) else message.setDescription(hit.text)
        message.date = hit.time
        message.from = SenderModel().also { it.userId = hit.senderUserId }
        message.setState(1)
        return message
    }

    private fun <T> logged(what: String) = Reply<T> { _, code ->
        if (code !in 200..299) Log.w(TAG, "$what not taken: $code")
    }

    private fun <T> post(account: Int, path: String, body: String, serializer: KSerializer<T>, reply: Reply<T>) =
        call(account, HttpController.Method.POST, path, null, body, serializer, reply)

    private fun <T> call(account: Int, method: HttpController.Method, path: String, params: Map<String, *>?, body: String?,
                         serializer: KSerializer<T>, reply: Reply<T>) {
        HttpController.call(method, ApiHosts.baseUrl + path, params, body, HttpController.headers(account, true)) { code, text, _ ->
            answer(code, text, serializer, reply)
        }
    }

    /** Decodes the envelope's data of a 2xx reply and hands it to the main thread. */
    private fun <T> answer(code: Int, text: String, serializer: KSerializer<T>, reply: Reply<T>) {
        var data: T? = null
        if (code in 200..299) {
            try {
                data = json.decodeFromString(ApiResponse.serializer(serializer), text).data
            } catch (e: RuntimeException) {
                Log.w(TAG, "reply is no ${serializer.descriptor.serialName}: $e")
            }
        }
        val result = data
        AndroidUtilities.runOnUIThread { reply.onReply(result, code) }
    }
}
