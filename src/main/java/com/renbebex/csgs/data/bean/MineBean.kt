/*
 * Describes one entry of a multi-type list: a drawable resource id, a string resource id and a
 * BaseActivity subclass.
 */
package com.renbebex.csgs.data.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.renbebex.architecture.ui.page.BaseActivity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * itemType defaults to Normal, so only Message entries need to pass it.
 */
data class MineBean(@DrawableRes val icon: Int,
                    @StringRes val title: Int,
                    val dest: Class<out BaseActivity>,
                    override val itemType: Int = MineBean.Normal
) :MultiItemEntity{
    companion object {
        const val Normal = 0
        const val Message = 1
    }
}
