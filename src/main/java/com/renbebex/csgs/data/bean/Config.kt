/*
 * Carries two nullable strings across a Parcel.
 */
package com.renbebex.csgs.data.bean

import android.os.Parcel
import android.os.Parcelable

data class Config(
    val accountImageId: String?,
    val wxAccount: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountImageId)
        parcel.writeString(wxAccount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            // Arguments are read in the same order writeToParcel writes them, accountImageId then
            // wxAccount, so swapping them would swap the values.
            return Config(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
