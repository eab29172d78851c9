/*
 * Holds one activity's timing, pricing and pickup details; every field except receiveMethod may be
 * null, so readers must handle absent values.
 */
package com.renbebex.csgs.data.bean

data class Activity(
            val name: String?,
            val receiveAddress: String?,
            val coverImageId: String?,
            val bannerImageId: String?,
            val startTime: String?,
            val endTime: String?,
            val payType: Int?,
            val gold: Double?,
            val money: Double?,
            val receiveMethod: Int,
            val wxCode: String?,
            val receiveTime: String?,
            val wxQrCodeImageId: String?
)
