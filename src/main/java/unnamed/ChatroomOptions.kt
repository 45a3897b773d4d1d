/*
 * Four sets of long-press options for the chat list, one per kind of chat, each option carrying
 * the string resource shown as its title. The options come in opposite pairs: pin and unpin, mute
 * and unmute, read and unread, add to and remove from a folder.
 */
package unnamed

import androidx.annotation.StringRes
import com.pelbenix.nasimrezvan.R

/*
 * The options a long press on the chat list offers, per kind of chat (ChatListChatroomOptionsKt
 * keeps each enum's order and drops what doesn't fit the chat's state).
 */

enum class PrivateChatroomOption(@StringRes val title: Int) {
    PIN(R.string.chat_list_pin), UNPIN(R.string.chat_list_unpin),
    MUTE(R.string.chat_list_mute), UNMUTE(R.string.chat_list_unmute),
    MARK_AS_READ(R.string.chat_list_mark_as_read), MARK_AS_UNREAD(R.string.chat_list_mark_as_unread),
    ADD_TO_CATEGORY(R.string.chat_list_add_to_folder), REMOVE_FROM_CATEGORY(R.string.chat_list_remove_from_folder),
}

enum class GroupOption(@StringRes val title: Int) {
    PIN(R.string.chat_list_pin), UNPIN(R.string.chat_list_unpin),
    MUTE(R.string.chat_list_mute), UNMUTE(R.string.chat_list_unmute),
    MARK_AS_READ(R.string.chat_list_mark_as_read), MARK_AS_UNREAD(R.string.chat_list_mark_as_unread),
    ADD_TO_CATEGORY(R.string.chat_list_add_to_folder), REMOVE_FROM_CATEGORY(R.string.chat_list_remove_from_folder),
}

enum class ChannelOption(@StringRes val title: Int) {
    PIN(R.string.chat_list_pin), UNPIN(R.string.chat_list_unpin),
    MUTE(R.string.chat_list_mute), UNMUTE(R.string.chat_list_unmute),
    MARK_AS_READ(R.string.chat_list_mark_as_read), MARK_AS_UNREAD(R.string.chat_list_mark_as_unread),
    ADD_TO_CATEGORY(R.string.chat_list_add_to_folder), REMOVE_FROM_CATEGORY(R.string.chat_list_remove_from_folder),
    /**
     * Only the channel set can exit. Matching that, channelOptions alone takes a flag for whether
     * the chat is the user's own.
     */
    EXIT(R.string.exit_channel),
}

/**
 * The service set has the same entries as the private and group sets but is its own type. A
 * handler of onOptionClick, which receives Any, can therefore tell from the option's class which
 * kind of menu sent it.
 */
enum class ServiceOption(@StringRes val title: Int) {
    PIN(R.string.chat_list_pin), UNPIN(R.string.chat_list_unpin),
    MUTE(R.string.chat_list_mute), UNMUTE(R.string.chat_list_unmute),
    MARK_AS_READ(R.string.chat_list_mark_as_read), MARK_AS_UNREAD(R.string.chat_list_mark_as_unread),
    ADD_TO_CATEGORY(R.string.chat_list_add_to_folder), REMOVE_FROM_CATEGORY(R.string.chat_list_remove_from_folder),
}
