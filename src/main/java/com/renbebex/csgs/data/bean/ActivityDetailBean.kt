package com.renbebex.csgs.data.bean

/**
 * Every field is a nullable String, even counts, gold and times, so callers must null-check and
 * parse them before use.
 */
data class ActivityDetailBean (
    // 浏览图片id
    val bannerImageId: String?,
    // 内容
    val content: String?,
    // 封面图片id
    val coverImageId: String?,
    // 结束时间
    val endTime: String?,
    // 消耗金币数
    val gold: String?,
    // id
    val id: String?,
    // 最大领取量
    val maxNum: String?,
    // 名称
    val name: String?,
    // 支付类型
    val payType: String?,
    // 领取地址
    val receiveAddress: String?,
    // 剩余数量
    val remainingNum: String?,
    // 开始时间
    val startTime: String?,
    // 状态
    val status: String?,
    val shareCopyWriter: String?,
    val shareImageId: String?,
    val sharePosterImageId: String?
)
