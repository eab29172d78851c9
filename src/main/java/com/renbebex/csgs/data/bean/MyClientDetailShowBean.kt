package com.renbebex.csgs.data.bean

import androidx.annotation.StringRes

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Only itemType is required. title takes a string resource id, while titleStr takes literal text.
 */
data class MyClientDetailShowBean(
        override val itemType:Int,
        @StringRes val title: Int?=null,
        val titleStr: String?=null,
        val value: String? = null,
        val valueColor: Int? = null,
        val label: String? = null,
        val btnText: String? = null
) :MultiItemEntity
