package com.renbebex.csgs.data.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 用户对文章或项目的分享统计
 */
@Parcelize
data class UserArticleDataStatistics(
    //今日是否已分享
    val todayShare: Boolean
) : Parcelable
