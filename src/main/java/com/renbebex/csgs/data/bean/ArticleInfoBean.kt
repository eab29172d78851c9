/*
 * Holds one article's data as an immutable value: title and content, switches and links for 3D,
 * panorama and per-platform mobile app viewing, read, share and view counters, and optional
 * statistics.
 */
package com.renbebex.csgs.data.bean

/**
 * As a data class, it takes equals, hashCode, toString and copy from all these properties; only
 * the cover id list, statistics and cover URL may be null.
 */
data class ArticleInfoBean(
    val article3dSwitch: Int,
    val article3dUrl: String,
    val articleContent: String,
    val articleCoverIdList:List<String>?,
    val articleMobileHvrAndroidAppVersion: String,
    val articleMobileHvrAndroidUniqueSign: String,
    val articleMobileHvrAndroidUrl: String,
    val articleMobileHvrAppName: String,
    val articleMobileHvrIosAppVersion: String,
    val articleMobileHvrIosUniqueSign: String,
    val articleMobileHvrIosUrl: String,
    val articleMobileHvrPromptCopy: String,
    val articleMobileHvrSwitch: Int,
    val articlePanoramaSwitch: Int,
    val articlePanoramaUrl: String,
    val articleReadNum: Int,
    val articleShareNum: Int,
    val articleShareTotalNum: Int,
    val articleState: Int,
    val articleTitle: String,
    val articleViews: Int,
    val createDate: String,
    val id: String,
    val projectId: String,
    val userArticleDataStatistics: UserArticleDataStatistics?,
    val articleType: Int,
    val articleCoverUrl:String?
)
