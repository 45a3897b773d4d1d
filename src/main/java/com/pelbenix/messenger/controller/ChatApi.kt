/*
 * Each public function builds a path under ApiHosts.baseUrl and, for a POST, a JSON body encoded
 * with the shared json instance, then passes both with a response serializer to the private call.
 * call sends the request with the account's headers through HttpController, decodes the reply as
 * an ApiResponse envelope around that serializer's type, and posts the outcome to the main thread.
 * A call counts as failed on a non-2xx status, or on missing data unless the expected type is
 * JsonElement. botButton and botForm go through answer, which wraps call in a Flow that emits one
 * value in place of a Reply.
 */
package com.pelbenix.messenger.controller

import com.pelbenix.messenger.model.EditGroupDetailsResponse
import com.pelbenix.messenger.mvvm.core.data.api.response.ApiResponse
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.BotButtonRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.BotFormRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.ChatroomAccessRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.ChatroomConfigRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.ChatroomSearchRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.CreateGroupRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.GroupAdminRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.JoinChatroomRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.UsersKickDataRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomSearchResponse
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v2.response.CommentListResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactAddRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactBulkAddRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactDeleteRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactListRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactMxbSearchRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.request.ContactUpdateRequestModel
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response.Contact
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response.ContactListResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response.ContactResponseData
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.contact.response.MxbSearchResponseListData
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import com.pelbenix.messenger.app.SmsApp
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import unnamed.ApiHosts

/**
 * An account's chat and contact calls to the server, in the request and response models of the
 * chatroom and contact APIs: the chat list and a chat's detail, groups and channels (made, found,
 * joined, left, deleted, their admins, members, link, details and pinned message), the account's
 * own settings of a chat (mute, pin, cleared history, a service's chat deactivated), a post's
 * comments, the account's contacts and the users it looks up, and what a bot's buttons and forms
 * send. Each answer reaches its Reply on the main thread (null when the call failed, whose error
 * the server explains in a toast).
 */
object ChatApi {
    /**
     * ignoreUnknownKeys lets the server add fields to its replies without decoding throwing; the
     * same instance also encodes every request body, so request models are written with this
     * configuration.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Serializer for one chatroom, reused by the single-chat calls and wrapped in ListSerializer
     * for list.
     */
    private val chatroom = ChatroomResponseData.serializer()

    /**
     * Decodes a bare chatroom object, not the ApiResponse envelope that call expects, so the
     * caller must pass the chatroom JSON itself.
     */
    @JvmStatic
    fun decodeChatroom(data: String): ChatroomResponseData = json.decodeFromString(chatroom, data)

    /**
     * GET with no body; the envelope's data must be a JSON array of chatrooms, or the reply gets
     * null.
     */
    @JvmStatic
    fun list(account: Int, reply: MessageApi.Reply<List<ChatroomResponseData>>) =
        call(account, HttpController.Method.GET, "/chatroom/list.json", null, ListSerializer(chatroom), reply)

    /** A chat's detail with its members (the summary the chat screen asks for has none). */
    @JvmStatic
    fun members(account: Int, chatId: Long, reply: MessageApi.Reply<ChatroomResponseData>) =
        call(account, HttpController.Method.GET, "/groupDetail/$chatId.json?get_users=1", null, chatroom, reply)

    /**
     * The reply's data is the chat the server made, decoded as a full chatroom.
     */
    @JvmStatic
    fun create(account: Int, request: CreateGroupRequest, reply: MessageApi.Reply<ChatroomResponseData>) =
        call(account, HttpController.Method.POST, "/chatroom/create.json", json.encodeToString(CreateGroupRequest.serializer(), request), chatroom, reply)

    /**
     * The query text is wrapped in a ChatroomSearchRequest here, so callers pass only the string.
     */
    @JvmStatic
    fun search(account: Int, text: String, reply: MessageApi.Reply<List<ChatroomSearchResponse>>) =
        call(account, HttpController.Method.POST, "/chatroom/search.json", json.encodeToString(ChatroomSearchRequest.serializer(), ChatroomSearchRequest(text)),
            ListSerializer(ChatroomSearchResponse.serializer()), reply)

    /** Joins a public chat by its identifier, or a chat by its link's hash; JoinChatroomRequest.ByAdmin adds members to chatId. */
    @JvmStatic
    fun join(account: Int, chatId: Long, request: JoinChatroomRequest, reply: MessageApi.Reply<ChatroomResponseData>) {
        // A ByAdmin request goes to addMembers with chatId in the query; any other kind goes to
        // join.json, where chatId is not used, which is why ChatController.join passes 0.
        val path = if (request is JoinChatroomRequest.ByAdmin) "/chatroom/addMembers.json?groupID=$chatId" else "/chatroom/join.json"
        // The body is encoded through the base JoinChatroomRequest serializer whichever subtype
        // request is.
        call(account, HttpController.Method.POST, path, json.encodeToString(JoinChatroomRequest.serializer(), request), chatroom, reply)
    }

    /**
     * The body is an empty JSON object and the reply is read as a raw JsonElement, so success
     * depends on the status alone (see failed in call).
     */
    @JvmStatic
    fun leave(account: Int, chatId: Long, reply: MessageApi.Reply<JsonElement>) =
        call(account, HttpController.Method.POST, "/chatroom/leave.json?groupID=$chatId", "{}", JsonElement.serializer(), reply)

    /**
     * Like leave: empty body, raw JsonElement reply, success judged by status only.
     */
    @JvmStatic
    fun delete(account: Int, chatId: Long, reply: MessageApi.Reply<JsonElement>) =
        call(account, HttpController.Method.POST, "/chatroom/delete.json?groupID=$chatId", "{}", JsonElement.serializer(), reply)

    /**
     * groupID in the query names the chat; the body carries the admin change and the reply is the
     * chatroom after it.
     */
    @JvmStatic
    fun admin(account: Int, chatId: Long, request: GroupAdminRequest, reply: MessageApi.Reply<ChatroomResponseData>) =
        call(account, HttpController.Method.POST, "/chatroom/admin.json?groupID=$chatId", json.encodeToString(GroupAdminRequest.serializer(), request), chatroom, reply)

    /**
     * The members to remove travel in the body; the reply is the chatroom after the removal.
     */
    @JvmStatic
    fun kick(account: Int, chatId: Long, request: UsersKickDataRequest, reply: MessageApi.Reply<ChatroomResponseData>) =
        call(account, HttpController.Method.POST, "/chatroom/kick.json?groupID=$chatId", json.encodeToString(UsersKickDataRequest.serializer(), request), chatroom, reply)

    /**
     * The chat's access change travels in the body; the reply is the updated chatroom.
     */
    @JvmStatic
    fun access(account: Int, chatId: Long, request: ChatroomAccessRequest, reply: MessageApi.Reply<ChatroomResponseData>) =
        call(account, HttpController.Method.POST, "/chatroom/access.json?groupID=$chatId", json.encodeToString(ChatroomAccessRequest.serializer(), request), chatroom, reply)

    /**
     * The chat's configuration travels in the body; the reply is the updated chatroom.
     */
    @JvmStatic
    fun config(account: Int, chatId: Long, request: ChatroomConfigRequest, reply: MessageApi.Reply<ChatroomResponseData>) =
        call(account, HttpController.Method.POST, "/chatroom/config.json?groupID=$chatId", json.encodeToString(ChatroomConfigRequest.serializer(), request), chatroom, reply)

    /** A chat's new name and description, sent in the form the answer (EditGroupDetailsResponse) takes. */
    @JvmStatic
    fun edit(account: Int, chatId: Long, name: String, description: String, reply: MessageApi.Reply<EditGroupDetailsResponse>) =
        call(account, HttpController.Method.POST, "/chatroom/edit.json?groupID=$chatId",
            json.encodeToString(EditGroupDetailsResponse.serializer(), EditGroupDetailsResponse(name, description)), EditGroupDetailsResponse.serializer(), reply)

    /** Pins the chat's message for every member; 0 unpins. */
    @JvmStatic
    fun pinMessage(account: Int, chatId: Long, messageId: Long, reply: MessageApi.Reply<ChatroomResponseData>) =
        call(account, HttpController.Method.POST, "/chatroom/pinMessage.json?groupID=$chatId", json.encodeToString(JsonObject.serializer(),
            JsonObject(mapOf("pinMessage" to JsonPrimitive(messageId)))), chatroom, reply)

    /** The account's own setting of the chat, "mute" or "pin" (in its chat list), kept by the server. */
    @JvmStatic
    fun setting(account: Int, chatId: Long, key: String, on: Boolean) =
        call(account, HttpController.Method.POST, "/chatroom/$key.json?groupID=$chatId", json.encodeToString(JsonObject.serializer(),
            JsonObject(mapOf(key to JsonPrimitive(on)))), chatroom) { _, _ -> }

    /** Clears the chat's history for this account alone. */
    @JvmStatic
    fun clearHistory(account: Int, chatId: Long) =
        call(account, HttpController.Method.POST, "/chatroom/clearHistory.json?groupID=$chatId", "{}", JsonElement.serializer()) { _, _ -> }

    /** Leaves a service's chat. */
    @JvmStatic
    fun deactivate(account: Int, chatId: Long, reply: MessageApi.Reply<JsonElement>) =
        call(account, HttpController.Method.POST, "/chatroom/deactivate.json?groupID=$chatId", "{}", JsonElement.serializer(), reply)

    /** A page (from 1) of the comments on a post of the chat groupId. */
    @JvmStatic
    fun comments(account: Int, messageId: Long, groupId: Long, page: Int, reply: MessageApi.Reply<CommentListResponseData>) =
        call(account, HttpController.Method.GET, "/comments.json?message_id=$messageId&group_id=$groupId&page=$page", null,
            CommentListResponseData.serializer(), reply)

    /** Writes a comment on a post of the chat groupId. */
    @JvmStatic
    fun comment(account: Int, messageId: Long, groupId: Long, content: String, reply: MessageApi.Reply<JsonElement>) =
        call(account, HttpController.Method.POST, "/comment/create", json.encodeToString(JsonObject.serializer(), JsonObject(mapOf(
            "message_id" to JsonPrimitive(messageId.toString()), "group_id" to JsonPrimitive(groupId.toString()),
            "content" to JsonPrimitive(content)))), JsonElement.serializer(), reply)

    /**
     * POST rather than GET because the list's request model travels in the body.
     */
    @JvmStatic
    fun contacts(account: Int, request: ContactListRequestModel, reply: MessageApi.Reply<ContactListResponseData>) =
        call(account, HttpController.Method.POST, "/contact/list.json", json.encodeToString(ContactListRequestModel.serializer(), request), ContactListResponseData.serializer(), reply)

    /**
     * The reply is the one contact the server stored.
     */
    @JvmStatic
    fun addContact(account: Int, request: ContactAddRequestModel, reply: MessageApi.Reply<ContactResponseData>) =
        call(account, HttpController.Method.POST, "/contact/add.json", json.encodeToString(ContactAddRequestModel.serializer(), request), ContactResponseData.serializer(), reply)

    /**
     * Many contacts in one request; the reply has the same list form as contacts.
     */
    @JvmStatic
    fun addContacts(account: Int, request: ContactBulkAddRequestModel, reply: MessageApi.Reply<ContactListResponseData>) =
        call(account, HttpController.Method.POST, "/contact/bulkAdd.json", json.encodeToString(ContactBulkAddRequestModel.serializer(), request), ContactListResponseData.serializer(), reply)

    /**
     * The reply is the contact as the server now holds it.
     */
    @JvmStatic
    fun updateContact(account: Int, request: ContactUpdateRequestModel, reply: MessageApi.Reply<Contact>) =
        call(account, HttpController.Method.POST, "/contact/update.json", json.encodeToString(ContactUpdateRequestModel.serializer(), request), Contact.serializer(), reply)

    /**
     * Raw JsonElement reply, so a 2xx status alone counts as success.
     */
    @JvmStatic
    fun deleteContact(account: Int, request: ContactDeleteRequestModel, reply: MessageApi.Reply<JsonElement>) =
        call(account, HttpController.Method.POST, "/contact/delete.json", json.encodeToString(ContactDeleteRequestModel.serializer(), request), JsonElement.serializer(), reply)

    /** The users of a phone number. */
    @JvmStatic
    fun searchUser(account: Int, mobile: String, reply: MessageApi.Reply<MxbSearchResponseListData>) =
        call(account, HttpController.Method.POST, "/contact/search.json", json.encodeToString(ContactMxbSearchRequestModel.serializer(), ContactMxbSearchRequestModel(mobile)),
            MxbSearchResponseListData.serializer(), reply)

    /** A bot's callback button: the flow gives what the server handed the bot, or null when it refused. */
    @JvmStatic
    fun botButton(account: Int, request: BotButtonRequest): Flow<BotButtonRequest?> =
        answer(account, "/bot/button.json", json.encodeToString(BotButtonRequest.serializer(), request), BotButtonRequest.serializer())

    /** A bot's form, as botButton. */
    @JvmStatic
    fun botForm(account: Int, request: BotFormRequest): Flow<BotFormRequest?> =
        answer(account, "/bot/form.json", json.encodeToString(BotFormRequest.serializer(), request), BotFormRequest.serializer())

    /**
     * Each collection of the returned cold flow sends the request anew and emits one value, the
     * decoded data or null, then completes.
     */
    private fun <T> answer(account: Int, path: String, body: String, serializer: KSerializer<T>): Flow<T?> = callbackFlow {
        // The status code is dropped here: a refusal reaches the collector only as null, after
        // call has shown its toast.
        call(account, HttpController.Method.POST, path, body, serializer) { data, _ ->
            trySend(data)
            // Closing right after the single send ends the flow, so a plain collect finishes
            // instead of waiting.
            close()
        }
        // Suspends until close() above; callbackFlow throws if its block returns without
        // awaitClose, since the reply arrives later.
        awaitClose()
    }

    /**
     * Shared path of every request: account picks the headers, serializer the type of the
     * envelope's data.
     */
    private fun <T> call(account: Int, method: HttpController.Method, path: String, body: String?,
                         serializer: KSerializer<T>, reply: MessageApi.Reply<T>) {
        // HttpController.headers(account, true) supplies this account's request headers; the
        // callback gets the status code and the body text.
        HttpController.call(method, ApiHosts.baseUrl + path, null, body, HttpController.headers(account, true)) { code, text, _ ->
            var data: T? = null
            // The server's error message, used for the toast only when the call failed.
            var error: String? = null
            // Decoding may throw on an empty, non-JSON or differently shaped body; data and error
            // then stay null.
            try {
                // Every reply, error statuses included, is read as the envelope, so a failed call
                // can still carry the server's message.
                val answer = json.decodeFromString(ApiResponse.serializer(serializer), text)
                // For example, 200 with data set yields that data; 400 with an error object yields
                // its message and leaves data null.
                if (code in 200..299) data = answer.data else error = answer.error?.message
            } catch (e: RuntimeException) {
                // No reply, or none in the envelope's form.
            }
            // Non-2xx always fails; a 2xx fails too when data is null, unless the expected type is
            // JsonElement, where leave, delete and clearHistory succeed with data possibly null.
            val failed = code !in 200..299 || (data == null && serializer != JsonElement.serializer())
            // Toast and reply both run on the main thread, so a Reply may touch views directly.
            AndroidUtilities.runOnUIThread {
                // The server's message wins; with none, from a missing envelope or a decoding
                // exception, the generic failed-request string is shown.
                if (failed) AndroidUtilities.showToast(error ?: SmsApp.context.getString(R.string.ms_request_failed))
                // A failed call always hands null to the reply; the raw status code goes along
                // either way.
                reply.onReply(if (failed) null else data, code)
            }
        }
    }
}
