/*
 * Carries an account history record of eight nullable strings so Android can pass it through a
 * Parcel. writeToParcel writes the fields in declaration order, and the Parcel constructor reads
 * them back in that same order, so any added or moved field must change both together.
 */
package com.renbebex.csgs.data.bean

import android.os.Parcel
import android.os.Parcelable

data class CashAccountHistoryBean(
    val id:String?,
    val userId:String?,
    val type:String?,
    val userName:String?,
    val bankType:String?,
    val content:String?,
    val lastUseDate:String?,
    val createDate:String?

):Parcelable{
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(type)
        parcel.writeString(userName)
        parcel.writeString(bankType)
        parcel.writeString(content)
        parcel.writeString(lastUseDate)
        parcel.writeString(createDate)
    }

    override fun describeContents(): Int {
        // Zero because only strings are written and no file descriptors.
        return 0
    }

    /**
     * Named CREATOR so it compiles to the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CashAccountHistoryBean> {
        override fun createFromParcel(parcel: Parcel): CashAccountHistoryBean {
            return CashAccountHistoryBean(parcel)
        }

        override fun newArray(size: Int): Array<CashAccountHistoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
