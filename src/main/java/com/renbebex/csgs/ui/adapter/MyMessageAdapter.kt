/*
 * Binds each MessageBean into a list row: icon, title type, content with placeholder text when it
 * is null, date, and an unread badge. The row's root view must implement BGABadgeable, or the cast
 * throws.
 */
package com.renbebex.csgs.ui.adapter

import cn.bingoogolapple.badgeview.BGABadgeable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renbebex.csgs.R
import com.renbebex.csgs.data.bean.MessageBean

class MyMessageAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_my_message) {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        holder.setImageResource(R.id.imv_icon, item.icon)
        holder.setText(R.id.tv_title, item.titleType)
        holder.setText(R.id.tv_content, item.content ?: "暂无数据")
        holder.setText(R.id.tv_date, item.createTime)
        val itemView = holder.itemView
        val badgeable = itemView as BGABadgeable
        // A null or zero count hides the badge; a count of 5 shows "5".
        if ((item.unreadNum ?: 0) > 0) badgeable.showTextBadge(item.unreadNum.toString()) else badgeable.hiddenBadge()
    }
}
