package com.pelbenix.messenger.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class Avatars(
  /**
   * JSON keys are the bare sizes "64" to "512"; a missing size stays null.
   */
  @SerialName("64")
  var avatar64: String? = null,
  @SerialName("128")
  var avatar128: String? = null,
  @SerialName("256")
  var avatar256: String? = null,
  @SerialName("512")
  var avatar512: String? = null,
  /** The avatar a contact record names (ContactUser): its address, and the local file once saved. */
  var url: String? = null,
  var path: String? = null
) : Parcelable
