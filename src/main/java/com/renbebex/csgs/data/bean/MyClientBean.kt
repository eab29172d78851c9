/*
 * Holds one client record with non-null contact, location, budget and property fields, plus sex
 * and status as Int values.
 */
package com.renbebex.csgs.data.bean

data class MyClientBean(
        val area: String,
        val budget: String,
        val createTime: String,
        val district: String,
        val id: String,
        val name: String,
        val phone: String,
        val sex: Int,
        val status: Int,
        val street: String,
        val userId: String,
        val age: Int,
        val buildProjectName: String,
        val occupation: String,
        val remark: String,
        val totalPrice: String
)
