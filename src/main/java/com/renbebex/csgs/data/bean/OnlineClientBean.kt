/*
 * Carries one online client's visit data and implements Parcelable so it can travel in an Intent
 * or Bundle. writeToParcel and the Parcel constructor must handle fields in the same order, with
 * wxInfo nested as its own Parcelable.
 */
package com.renbebex.csgs.data.bean

import android.os.Parcel
import android.os.Parcelable

data class OnlineClientBean(
        val openId: String?,
        val wxInfo: WXInfo?,
        val visitType: Int,
        val totalNum: Int,
        val lastVisitTime: String?
) : Parcelable {
    /**
     * Reads string, parcelable, int, int, string, which must mirror writeToParcel exactly, or
     * values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(WXInfo::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openId)
        parcel.writeParcelable(wxInfo, flags)
        parcel.writeInt(visitType)
        parcel.writeInt(totalNum)
        parcel.writeString(lastVisitTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator through the static CREATOR field; newArray returns nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<OnlineClientBean> {
        override fun createFromParcel(parcel: Parcel): OnlineClientBean {
            return OnlineClientBean(parcel)
        }

        override fun newArray(size: Int): Array<OnlineClientBean?> {
            return arrayOfNulls(size)
        }
    }
}
