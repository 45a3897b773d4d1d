package unnamed

/**
 * One chat in a chat list (the new-chat screen's chats, a chatroom's cached items). Its row
 * reports a selection change with this id.
 */
class ChatItem(@JvmField val id: Long)
