/*
 * Immutable commission figures as doubles, with an id and two time strings.
 */
package com.renbebex.csgs.data.bean

data class CommissionBean(
    val canCarry: Double,
    val curTotal: Double,
    val dontCarry: Double,
    val hisTotal: Double,
    val hisTransCash: Double,
    val id: String,
    val lastAddTime: String,
    val lastModifyTime: String,
    val todayNum: Double
)
