/*
 * An immutable question-and-answer pair that Android can pass between components as a Parcelable,
 * written and read as two nullable strings.
 */
package com.renbebex.csgs.data.bean

import android.os.Parcel
import android.os.Parcelable

data class FAQBean(val title: String?, val ans: String?):Parcelable {
    /**
     * Reads title and then ans, the same order writeToParcel writes them, so changing either order
     * would swap the fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(ans)
    }

    companion object {
        /**
         * Without JvmField, Kotlin would hide CREATOR behind a getter, and Android needs a static
         * CREATOR field to rebuild FAQBean from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FAQBean> = object : Parcelable.Creator<FAQBean> {
            override fun createFromParcel(source: Parcel): FAQBean = FAQBean(source)
            override fun newArray(size: Int): Array<FAQBean?> = arrayOfNulls(size)
        }
    }
}
