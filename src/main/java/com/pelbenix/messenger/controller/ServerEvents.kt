package com.pelbenix.messenger.controller

import android.util.Log
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.call.rtc.CallManager
import com.pelbenix.messenger.model.UserActivity
import org.json.JSONObject
import unnamed.GroupOperationEvent
import unnamed.OtherEvent
import unnamed.ProfileEditor

/**
 * The events of an account's event stream (ConnectionManager), each handed by its name to what it
 * concerns, on the main thread: the message events to the account's ChatMessageManager, the chat
 * events to its ChatController, a user's presence to its ContactController, the call events to the
 * CallManager; a chat's group operation (its history emptied) goes to the chat screen, and the
 * account's own profile changed elsewhere to the account's user store and the settings screen.
 */
object ServerEvents {
    fun interface Handler {
        fun handle(account: Int, event: String, data: String)
    }

    private val messages = Handler { account, event, data ->
        ChatMessageManager.getInstance(account).onServerEvent(event, MessageApi.decodeMessage(data))
    }

    private val chats = Handler { account, event, data ->
        val store = ChatController.getInstance(account)
        if (event == "chat") store.onChatChanged(ChatApi.decodeChatroom(data)) else store.onChatRemoved(JSONObject(data).getLong("to"))
    }
    private val likes = Handler { account, _, data ->
        val like = JSONObject(data)
        ChatMessageManager.getInstance(account).onLikes(like.getLong("to"), like.getLong("id"), like.getInt("likes"))
    }
    private val presence = Handler { account, _, data ->
        ContactController.getInstance(account).setActivity(UserActivity.fromJson(data))
    }
    private val calls = Handler { account, _, data -> CallManager.instance.onEvent(account, data) }
    private val groups = Handler { account, _, data ->
        val group = JSONObject(data)
        SmsApp.postEvent(account, GroupOperationEvent(null, group.getLong("to"), group.getString("status"), group.optString("userId", null), null))
    }
    private val profile = Handler { account, _, data ->
        ProfileEditor.store(account, JSONObject(data))
        SmsApp.postEvent(account, OtherEvent())
    }

    /** The handler of each event name; an event of another name is skipped. */
    private val handlers: Map<String, Handler> = mapOf(
        "message" to messages,
        "edit" to messages,
        "delete" to messages,
        "seen" to messages,
        "deliver" to messages,
        "action" to messages,
        "like" to likes,
        "presence" to presence,
        "chat" to chats,
        "chatRemoved" to chats,
        "call" to calls,
        "group" to groups,
        "profile" to profile,
    )

    @JvmStatic
    fun dispatch(account: Int, event: String, data: String) {
        val handler = handlers[event] ?: return
        SmsApp.handler.post {
            try {
                handler.handle(account, event, data)
            } catch (e: Exception) {
                Log.w("ServerEvents", "$event not handled: $e")
            }
        }
    }
}
