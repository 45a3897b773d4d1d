package com.pelbenix.messenger.mvvm.screens.profile.groupchatroom.admin.changeidentifier

import kotlinx.serialization.Serializable

/** The screen that changes a group's link: its route names the group. */
@Serializable
data class GroupChangeIdentifierDestination(val groupId: Long)
