/*
 * Describes one row of a multi-type client detail list: itemType picks the layout, and every other
 * part is optional.
 */
package com.renbebex.csgs.data.bean

import androidx.annotation.StringRes

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * title is a string resource id, while titleStr is literal text. The mask constructor always keeps
 * itemType, so mask 10 (bits 2 and 8) gives a row whose title and value are null.
 */
data class MyClientDetailShowBean(
        override val itemType:Int,
        @StringRes val title: Int?=null,
        val titleStr: String?=null,
        val value: String? = null,
        val valueColor: Int? = null,
        val label: String? = null,
        val btnText: String? = null
) :MultiItemEntity {
    /**
     * The form Java callers use for the defaults: each mask bit (2 title … 64 btnText) leaves its
     * part out, null.
     */
    constructor(itemType: Int, title: Int?, titleStr: String?, value: String?, valueColor: Int?,
                label: String?, btnText: String?, mask: Int, marker: Any?) : this(itemType,
            title.takeIf { mask and 2 == 0 }, titleStr.takeIf { mask and 4 == 0 },
            value.takeIf { mask and 8 == 0 }, valueColor.takeIf { mask and 16 == 0 },
            label.takeIf { mask and 32 == 0 }, btnText.takeIf { mask and 64 == 0 })
}
