/*
 * Holds one activity record with its creation, receive and receive-deadline times.
 */
package com.renbebex.csgs.data.bean

data class ActivityRecord(
    val id:String?,
    val activity: Activity?,
    val createTime: String?,
    val receiveStopTime: String?,
    val receiveTime: String?
)
