package com.renbebex.csgs.data.bean

// 兑换码
data class ActivityExchange(
    val id : String?,
    val activityId : String?,
    val activity : Activity?,
    val createTime : String?,
    val status :  Int?,
    val receiveStopTime : String?,
    val exchangeCode : String?,
    val exchangeImageId : String?
)
