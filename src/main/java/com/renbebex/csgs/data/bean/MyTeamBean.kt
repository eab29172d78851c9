/*
 * Immutable team member record; every field is non-null, and the two recommend amounts are
 * Doubles.
 */
package com.renbebex.csgs.data.bean

data class MyTeamBean(
    val createTime: String,
    val id: String,
    val name: String,
    val phone: String,
    val recommendUserId: String,
    val recommendRegisterGold: Double,
    val recommendDealRmb: Double
)
