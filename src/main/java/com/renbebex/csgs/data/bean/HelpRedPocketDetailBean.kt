package com.renbebex.csgs.data.bean

/**
 *助力红包详情
 */
data class HelpRedPocketDetailBean(

    //当前已累计助力成功多少元
    val currenyMoney: Double = 0.0,
    //活动结束时间
    val endTime: String?,
    //活动开始时间
    val startTime: String?,
    //助力记录
    val recordList: MutableList<Record>?,
    //是否助力成功  0默认 1已成功 （使用时  1成功  其余失败）
    val status: Int?,

    val totalMoney: Double = 0.0,

    val helpRedEnvelope: HelpRedEnvelope? = null,

    val exchangeCode: String?,

    //已领取红包金额
    val redEnvelopeNum: Int = 0,
    //剩余未领取红包金额
    val remainingRedEnvelopeNum: Int = 0,
)
