/*
 * Carries an activity's schedule, capacity, pricing and image ids, and lets it be passed between
 * Android components through a Parcel. writeToParcel flattens the fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. The CREATOR field is what the platform uses to rebuild instances.
 */
package com.renbebex.csgs.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default (null, or 0 for remainingNum), so an instance can be built from only
 * the values that are known.
 */
data class ActivityBean(
    val id: String? = null,
    val name: String? = null,
    val startTime:  String? = null,
    val endTime:  String? = null,
    val maxNum:Int? = null,
    val payType: Int? = null,
    val gold: Double? = null,
    val money: Double? = null,
    val receiveAddress: String? = null,
    val coverImageId: String? = null,
    val bannerImageId: String? = null,
    val status: Int? = null,
    val remainingNum: Int = 0,
    val shareImageId: String? = null,
) : Parcelable{

    // Nullable values are written as a presence flag (1/0) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag because writeString records a null string itself.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        if(maxNum != null){
            parcel.writeInt(1)
            parcel.writeInt(maxNum)
        }else{
            parcel.writeInt(0)
        }
        if(payType != null){
            parcel.writeInt(1)
            parcel.writeInt(payType)
        }else{
            parcel.writeInt(0)
        }
        if(gold != null){
            parcel.writeInt(1)
            parcel.writeDouble(gold)
        }else{
            parcel.writeInt(0)
        }
        if(money != null){
            parcel.writeInt(1)
            parcel.writeDouble(money)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(receiveAddress)
        parcel.writeString(coverImageId)
        parcel.writeString(bannerImageId)
        if(status != null){
            parcel.writeInt(1)
            parcel.writeInt(status)
        }else{
            parcel.writeInt(0)
        }
        // remainingNum cannot be null, so it is written without a flag, and the reader must not
        // expect one here.
        parcel.writeInt(remainingNum)
        parcel.writeString(shareImageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ActivityBean> {
        override fun createFromParcel(parcel: Parcel): ActivityBean {
            // Arguments are positional and mirror writeToParcel. For example, a null maxNum was
            // written as a single 0, so this flag reads 0, no value int is consumed, and the next
            // read is payType's flag.
            return ActivityBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt()!= 0) parcel.readInt() else null,
                if (parcel.readInt()!= 0) parcel.readDouble() else null,
                if (parcel.readInt()!= 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()!= 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActivityBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityBean> = Creator()
    }

}
