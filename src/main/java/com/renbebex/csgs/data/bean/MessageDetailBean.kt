/*
 * Holds a message's title, content, creation time and read flag, each of which may be null.
 */
package com.renbebex.csgs.data.bean

data class MessageDetailBean(
    val content: String?,
    val createTime: String?,
    val isRead: Int?,
    val title: String?,
)
