/*
 * Nullable red pocket fields, all defaulting to null, so a bean can be built with any subset.
 */
package com.renbebex.csgs.data.bean

data class HelpRedPocketBean(
    val id: String? = null,
    val imageId: String? = null,
    val money: Double? = null,
    val name: String? = null,
    val ruleDesc: String? = null,
    val shareCount: Int? = null,
    val smallImageId: String? = null
)
