/*
 * Holds mutable properties of a service and implements Parcelable, but a parcel carries only one
 * int. The creator reads that int and returns a new ServiceModel, so every property comes back at
 * its default.
 */
package com.pelbenix.messenger.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Stores information about a service
 */

class ServiceModel : Parcelable {
    var serviceId = 0
    var name: String? = null
    var identifier: String? = null
    /**
     * description starts as an empty string, while the other string properties start as null.
     */
    var description: String? = ""
    var memberCount = 0
    var flags = 0
    var serviceType: String? = null
    var status = 0
    var avatar: String? = null
    var version = 0
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is written; the properties are not parcelled.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceModel> = ServiceModelCreator()
    }

    class ServiceModelCreator : Parcelable.Creator<ServiceModel> {
        override fun createFromParcel(parcel: Parcel): ServiceModel {
            // Reads the marker written by writeToParcel so the parcel position stays aligned for
            // whatever follows.
            parcel.readInt()
            return ServiceModel()
        }

        override fun newArray(i: Int): Array<ServiceModel?> {
            return arrayOfNulls(i)
        }
    }
}
