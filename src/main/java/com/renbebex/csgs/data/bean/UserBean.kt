package com.renbebex.csgs.data.bean

/**
 * 当前用户信息; sex is "1" or "2".
 */
data class UserBean(
    val name: String?,
    val phone: String?,
    val sex: String?,
    val headerImgId: String?,
    val companyName: String?
)
