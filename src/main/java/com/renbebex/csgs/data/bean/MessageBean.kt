/*
 * Holds a message row whose resource ids stay fixed while setData overwrites its text, status and
 * count fields from another instance.
 */
package com.renbebex.csgs.data.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MessageBean(
    @DrawableRes
    var icon: Int,
    @StringRes
    var titleType: Int,
    var content: String? = null,
    var createTime: String? = null,
    var isRead: Int? = 2,
    var sendType: Int? = 0,
    var title: String? = null,
    var unreadNum: Int? = null,
) {
    fun setData(bean: MessageBean?) {
        // Bare names here read bean, the apply receiver, so this@MessageBean is needed to write; a
        // null bean changes nothing.
        bean?.apply {
            this@MessageBean.content = content
            this@MessageBean.createTime = createTime
            this@MessageBean.isRead = isRead
            this@MessageBean.sendType = sendType
            this@MessageBean.title = title
            this@MessageBean.unreadNum = unreadNum
        }
    }
}
