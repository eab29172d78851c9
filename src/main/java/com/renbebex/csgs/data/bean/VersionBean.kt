package com.renbebex.csgs.data.bean

/**
 * 最新的安卓版本; forceUpdate 1 means the update can't be refused.
 */
data class VersionBean(
    val fileId: String?,
    val remark: String?,
    val versionName: String?,
    val forceUpdate: Int,
    val fileEntity: FileEntity?
)
