/*
 * Holds one dynamic entry's content, nullable shareType Int, source and start time.
 */
package com.renbebex.csgs.data.bean

data class OnlineClientDynamicBean(
        val content: String?,
        val shareType: Int?,
        val source: String?,
        val startTime: String?
)
