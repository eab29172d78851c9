/*
 * Moves five nullable profile strings between Android components as a Parcelable. writeToParcel
 * writes them in declaration order, and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.renbebex.csgs.data.bean

import android.os.Parcel
import android.os.Parcelable

data class WXInfo(val openId:String?,
  val headImgUrl:String?,
  val nickName:String?,
  val phone:String?,
  val sex:String?):Parcelable {

  /**
   * Reads the fields in the same order writeToParcel writes them. Reordering either side alone
   * would put each value into the wrong field.
   */
  constructor(parcel:Parcel):this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString()) {
  }

  override fun writeToParcel(parcel:Parcel,flags:Int) {
    parcel.writeString(openId)
    parcel.writeString(headImgUrl)
    parcel.writeString(nickName)
    parcel.writeString(phone)
    parcel.writeString(sex)
  }

  override fun describeContents():Int {
    return 0
  }

  companion object CREATOR:Parcelable.Creator<WXInfo> {
    override fun createFromParcel(parcel:Parcel):WXInfo {
      return WXInfo(parcel)
    }

    override fun newArray(size:Int):Array<WXInfo?> {
      return arrayOfNulls(size)
    }
  }
}
