/*
 * Holds a push payload's jumpId and jumpType, both nullable strings.
 */
package com.renbebex.csgs.data.bean

data class PushBean(
        val jumpId: String?,
        val jumpType: String?
)
