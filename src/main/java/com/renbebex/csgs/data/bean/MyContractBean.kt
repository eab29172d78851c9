/*
 * Holds a contract list entry's id, title and creation time; all nullable.
 */
package com.renbebex.csgs.data.bean

data class MyContractBean(
        val createTime: String?,
        val id: String?,
        val title: String?
)
