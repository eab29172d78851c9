/*
 * Holds resource ids for an icon, title and description, plus a benefit text.
 */
package com.renbebex.csgs.data.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HomeMoreBenefitBean(
    @DrawableRes
    val icon: Int,
    @StringRes
    val title: Int,
    @StringRes
    val description: Int,
    val benefit: String
)
