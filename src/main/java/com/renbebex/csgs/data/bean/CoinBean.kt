/*
 * Immutable coin balance figures as doubles, with an id and two time strings.
 */
package com.renbebex.csgs.data.bean

data class CoinBean(
    val canCarry: Double,
    val currentNum: Double,
    val dontCarry: Double,
    val hisTotal: Double,
    val hisTransCash: Double,
    val id: String,
    val lastAddTime: String,
    val lastModifyTime: String,
    val todayNum: Double,
    val canCarryRmb: Double  //可携带金额
)
