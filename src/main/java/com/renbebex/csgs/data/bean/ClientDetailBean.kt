/*
 * Holds one client's detail record as an immutable value, with profile, location, visit and deal
 * fields in one flat class.
 */
package com.renbebex.csgs.data.bean

/**
 * Every field is non-null and must be passed on creation; equals and copy() cover all of them, and
 * amounts are Strings (budget, totalPrice) or Doubles (dealPrice, pushMoney).
 */
data class ClientDetailBean(

    val age: Int,
    val area: String,
    val budget: String,
    val buildProjectName: String,
    val createTime: String,
    val customId: String,
    val district: String,
    val dueTime: String,
    val id: String,
    val name: String,
    val occupation: String,
    val phone: String,
    val remark: String,
    val sex: Int,
    val status: Int,
    val statusProcess: String,
    val street: String,
    val totalPrice: String,
    val userCompanyId: String,
    val userId: String,
    val visitLeadUserName: String,
    val visitBuildProjectName: String,
    val visitTime: String,
    val dealTime: String,
    val dealPrice: Double,
    val dealLeadUserName: String,
    val dealCreateTime: String,
    val pushMoney: Double,
    val visitMoney: Double,
    val dealMoney: Double
){
}
