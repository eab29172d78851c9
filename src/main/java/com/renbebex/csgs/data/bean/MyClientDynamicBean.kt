/*
 * Holds one record tied to a custom id and a push-record id, with its creator, time, remark and
 * type.
 */
package com.renbebex.csgs.data.bean

data class MyClientDynamicBean(
    val createTime: String,
    val createUserId: String,
    val createUserName: String,
    val customId: String,
    val customPushRecordId: String,
    val id: String,
    val remark: String,
    val userId: String,
    val type: String
)
