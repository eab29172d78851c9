/*
 * Carries a contract's id, title, content and creation time; every field nullable.
 */
package com.renbebex.csgs.data.bean

data class MyContractDetailBean(
        val id: String?,
        val title: String?,
        val content: String?,
        val createTime: String?
)
