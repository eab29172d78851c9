/*
 * Holds a red-envelope campaign's config, schedule, images, rules and share text for passing
 * between Android components.
 */
package com.renbebex.csgs.data.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so config's type must also be parcelable.
 */
@Parcelize
data class HelpRedEnvelope(
    val config: Config?,
    val endTime: String?,
    val imageId: String?,
    val successImageId: String?,
    val name: String?,
    val ruleDesc: String?,
    val smallImageId: String?,
    val startTime: String?,
    val xcxImageId: String?,
    val redEnvelopeShareCopyWriter: String?
) : Parcelable
