/*
 * Pairs a money amount, 0.0 when omitted, with a nullable wxInfo.
 */
package com.renbebex.csgs.data.bean

data class Record(
        val money: Double = 0.0,
        val wxInfo: WXInfo?
)
