@file:JvmName("ByteArrays")

package unnamed

// The option menu's entries of each kind of chat option.

fun toPrivateChatroomOptionItem(option: PrivateChatroomOption) = OptionItem(option, option.title)

fun toGroupOptionItem(option: GroupOption) = OptionItem(option, option.title)

fun toChannelOptionItem(option: ChannelOption) = OptionItem(option, option.title)

fun toServiceOptionItem(option: ServiceOption) = OptionItem(option, option.title)
