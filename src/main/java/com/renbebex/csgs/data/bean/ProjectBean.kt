package com.renbebex.csgs.data.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 楼盘项目
 */
@Parcelize
data class ProjectBean(
    val id: String?,
    val projectName: String?,
    val projectCoverId: String?,
    val projectAddress: String?,
    val averagePrice: String?,
    val averagePriceUnit: String?,
    val averagePriceStr: String?,
    val projectDealMoneyMsg: String?,
    val projectType: String?,
    val projectDetails: String?,
    val bannerList: ArrayList<String?>?,
    val project3dSwitch: Int?,
    val projectPanoramaSwitch: Int?,
    val projectPanoramaUrl: String?,
    val projectMobileHvrSwitch: Int?,
    val projectMobileHvrAndroidUniqueSign: String?,
    val projectMobileHvrAndroidUrl: String?,
    val projectMobileHvrAndroidAppVersion: String?,
    val projectMobileHvrIosUrl: String?,
    val userArticleDataStatistics: UserArticleDataStatistics?
) : Parcelable
