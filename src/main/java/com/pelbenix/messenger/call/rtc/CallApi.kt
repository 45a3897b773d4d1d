package com.pelbenix.messenger.call.rtc

import android.util.Log
import com.pelbenix.messenger.controller.HttpController
import com.pelbenix.messenger.controller.MessageApi
import com.pelbenix.messenger.mvvm.core.data.api.response.ApiResponse
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request.AnswerRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request.CallEventRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request.IceCandidateRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request.OfferRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.request.UpdateMyCallDurationRequest
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.response.CallEventResponse
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.call.response.CallLogResponse
import com.pelbenix.messenger.util.AndroidUtilities
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.ApiHosts
import unnamed.CallResult
import java.util.concurrent.CountDownLatch

/**
 * An account's call signalling with the server, in the call API's models: the answer to a call
 * and the candidates of its connection, the reject, busy and bye the call workers send, the
 * account's part of a call's duration, and the call log. The server relays each signal to the
 * other side, whose "call" events (read here) carry the caller's offer and candidates and the end
 * of a call.
 */
object CallApi {
    private const val TAG = "CallApi"

    private val json = Json { ignoreUnknownKeys = true }

    private val eventSerializer = CallEventRequest.serializer(JsonObject.serializer())

    /** A "call" event: the call's uuid, what happened (type) and its data. */
    @JvmStatic
    fun event(data: String): CallEventRequest<JsonObject> = json.decodeFromString(eventSerializer, data)

    /** An offer's or an end's call data as the call it tells of: its method, status and participants. */
    @JvmStatic
    fun call(data: JsonObject): CallLogResponse = json.decodeFromJsonElement(CallLogResponse.serializer(), data)

    @JvmStatic
    fun offer(data: JsonObject): OfferRequest = json.decodeFromJsonElement(OfferRequest.serializer(), data)

    @JvmStatic
    fun candidate(data: JsonObject): IceCandidateRequest = json.decodeFromJsonElement(IceCandidateRequest.serializer(), data)

    /** The client of the account that sent the signal. */
    @JvmStatic
    fun sender(data: JsonObject): String = data.getValue("clientID").jsonPrimitive.content

    /** Answers the call; reply gets the HTTP status on the main thread (0: no reply). */
    @JvmStatic
    fun answer(account: Int, callUuid: String, request: AnswerRequest, reply: (Int) -> Unit) {
        post(account, "/call/answer.json?callUUID=$callUuid", json.encodeToString(AnswerRequest.serializer(), request), reply)
    }

    @JvmStatic
    fun candidate(account: Int, callUuid: String, request: IceCandidateRequest) {
        post(account, "/call/candidate.json?callUUID=$callUuid", json.encodeToString(IceCandidateRequest.serializer(), request)) { code ->
            if (code !in 200..299) Log.w(TAG, "candidate not taken: $code")
        }
    }

    /**
     * Tells the other side (targetUserId) that the account rejects the call, is busy, or leaves it
     * ("bye"; sudden when the account dropped out of the call without hanging up). Blocks until
     * the server answers.
     */
    @JvmStatic
    fun signal(account: Int, targetUserId: Int, callUuid: String, type: String, sudden: Boolean): CallResult {
        val request = CallEventRequest<JsonElement>(callUuid, type, null)
        return blocking(account, "/call/event.json?userID=$targetUserId&sudden=$sudden",
            json.encodeToString(CallEventRequest.serializer(JsonElement.serializer()), request))
    }

    /** Reports how long the account took part in the call. Blocks until the server answers. */
    @JvmStatic
    fun duration(account: Int, callUuid: String, seconds: Int, sudden: Boolean): CallResult =
        blocking(account, "/call/duration.json?callUUID=$callUuid&sudden=$sudden",
            json.encodeToString(UpdateMyCallDurationRequest.serializer(), UpdateMyCallDurationRequest(seconds)))

    /** The account's calls, the latest first; null on the main thread when they could not be had. */
    @JvmStatic
    fun logs(account: Int, reply: MessageApi.Reply<List<CallEventResponse<CallLogResponse>>>) {
        val serializer = ListSerializer(CallEventResponse.serializer(CallLogResponse.serializer()))
        HttpController.call(HttpController.Method.GET, ApiHosts.baseUrl + "/call/logs.json", null, null,
            HttpController.headers(account, true)) { code, text, _ ->
            val logs = if (code in 200..299) decode(text, serializer) else null
            AndroidUtilities.runOnUIThread { reply.onReply(logs, code) }
        }
    }

    private fun post(account: Int, path: String, body: String, reply: (Int) -> Unit) {
        HttpController.call(HttpController.Method.POST, ApiHosts.baseUrl + path, null, body,
            HttpController.headers(account, true)) { code, _, _ -> AndroidUtilities.runOnUIThread { reply(code) } }
    }

    private fun blocking(account: Int, path: String, body: String): CallResult {
        val done = CountDownLatch(1)
        var status = 0
        HttpController.call(HttpController.Method.POST, ApiHosts.baseUrl + path, null, body,
            HttpController.headers(account, true)) { code, _, _ ->
            status = code
            done.countDown()
        }
        done.await()
        return if (status in 200..299) CallResult.Success else CallResult.Failure(status)
    }

    private fun <T> decode(text: String, serializer: KSerializer<T>): T? = try {
        json.decodeFromString(ApiResponse.serializer(serializer), text).data
    } catch (e: RuntimeException) {
        Log.w(TAG, "reply is no ${serializer.descriptor.serialName}: $e")
        null
    }
}
