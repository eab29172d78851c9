/*
 * Holds a client record as nullable strings plus an integer sex code so it can travel between
 * Android components inside a Parcel. writeToParcel and the secondary constructor must use the
 * same field order, and CREATOR rebuilds instances through that constructor. The two setters
 * overwrite every field in place, one from a MyClientBean and one from another instance.
 */
package com.renbebex.csgs.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * sex defaults to 3 only when built in code; an instance read from a Parcel takes whatever was
 * written, null included.
 */
data class ClientPushBean(
    var age: String? = null,
    var area: String? = null,
    var budget: String? = null,
    var buildProjectName: String? = null,
    var district: String? = null,
    var id: String? = null,
    var name: String? = null,
    var occupation: String? = null,
    var phone: String? = null,
    var remark: String? = null,
    var sex: Int? = 3,
    var street: String? = null,
    var totalPrice: String? = null
) : Parcelable {
    /**
     * Reads follow exactly the order writeToParcel writes, so one change in either place shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(age)
        parcel.writeString(area)
        parcel.writeString(budget)
        parcel.writeString(buildProjectName)
        parcel.writeString(district)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(occupation)
        parcel.writeString(phone)
        parcel.writeString(remark)
        // writeValue is used so a null sex survives the round trip; it pairs with readValue in the
        // constructor.
        parcel.writeValue(sex)
        parcel.writeString(street)
        parcel.writeString(totalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setFromClientBean(bean: MyClientBean){
        // Only age goes through toString; the other fields are assigned directly.
        this.age = bean.age.toString()
        this.area = bean.area
        this.budget = bean.budget
        this.buildProjectName = bean.buildProjectName
        this.district = bean.district
        this.id = bean.id
        this.name = bean.name
        this.occupation = bean.occupation
        this.phone = bean.phone
        this.remark = bean.remark
        this.sex = bean.sex
        this.street = bean.street
        this.totalPrice = bean.totalPrice
    }

    /**
     * Overwrites every field, so nulls in bean replace values already set here.
     */
    fun setMoreData(bean: ClientPushBean){
        this.age = bean.age
        this.area = bean.area
        this.budget = bean.budget
        this.buildProjectName = bean.buildProjectName
        this.district = bean.district
        this.id = bean.id
        this.name = bean.name
        this.occupation = bean.occupation
        this.phone = bean.phone
        this.remark = bean.remark
        this.sex = bean.sex
        this.street = bean.street
        this.totalPrice = bean.totalPrice
    }

    companion object CREATOR : Parcelable.Creator<ClientPushBean> {
        override fun createFromParcel(parcel: Parcel): ClientPushBean {
            return ClientPushBean(parcel)
        }

        override fun newArray(size: Int): Array<ClientPushBean?> {
            return arrayOfNulls(size)
        }
    }
}
