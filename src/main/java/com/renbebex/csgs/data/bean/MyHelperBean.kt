/*
 * Immutable helper record with id, name, phone, creator and defaultManager Int; all fields
 * non-null.
 */
package com.renbebex.csgs.data.bean

data class MyHelperBean(
        val createTime: String,
        val createUserId: String,
        val defaultManager: Int,
        val id: String,
        val name: String,
        val phone: String
)
