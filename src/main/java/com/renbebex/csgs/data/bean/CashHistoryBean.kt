/*
 * Holds one cash history record as plain values; only the three receive fields accept null, so
 * every other field must be present when an instance is built.
 */
package com.renbebex.csgs.data.bean

data class CashHistoryBean(
    val applyTime: String,
    val cardNo: String,
    val id: String,
    val itemId: String,
    val money: Int,
    val goldCoin: Int,
    val status: Int,
    val transCashType: String,
    val transCashType2: Int,
    val type: Int,
    val userId: String,
    val userName: String,
    val userPhone: String,
    val receiveAddress: String?,
    val receiveEndTime: String?,
    val receiveStartTime: String?,
    val verifyTime: String,
    val verifyUserId: String
)
