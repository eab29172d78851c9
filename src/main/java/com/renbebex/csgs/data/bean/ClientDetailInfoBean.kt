package com.renbebex.csgs.data.bean

/**
 * 客户详情

 */
data class ClientDetailInfoBean(
    val clientDetailBean: ClientDetailBean?,
    val clientDynamicBean: List<MyClientDynamicBean>?
){
}
