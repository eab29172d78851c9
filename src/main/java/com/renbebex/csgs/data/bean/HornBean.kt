package com.renbebex.csgs.data.bean

/**
 *喇叭
 */
data class HornBean(
    val id: String?,
    //喇叭通知内容
    val content: String?,
    //通知创建的时间
    val createTime: String?
)
