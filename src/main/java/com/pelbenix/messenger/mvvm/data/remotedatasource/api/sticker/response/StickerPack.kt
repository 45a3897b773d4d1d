/*
 * Maps one sticker pack object from the API's JSON to Kotlin fields, renaming several keys, and
 * every field is required.
 */
package com.pelbenix.messenger.mvvm.data.remotedatasource.api.sticker.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Watch the renames: JSON "installed" becomes the Int installationCount, while "has_installed"
 * becomes the String installed, and "name" becomes packageName; with no defaults, any absent key
 * fails decoding.
 */
@Serializable
data class StickerPack(
  @SerialName("_id") val id: Int,
  @SerialName("name") val packageName: String,
  @SerialName("title") val title: String,
  @SerialName("description") val description: String,
  @SerialName("status") val status: String,
  @SerialName("embed") val embed: String,
  @SerialName("installed") val installationCount: Int,
  @SerialName("currency") val currency: String,
  @SerialName("price") val price: Long,
  @SerialName("last_update") val lastUpdate: Long,
  @SerialName("sticker_items") val stickers: List<Sticker>,
  @SerialName("amount") val amount: Long,
  @SerialName("cover") val cover: Cover,
  @SerialName("purchase") val purchase: Int,
  @SerialName("has_installed") val installed: String,
)
