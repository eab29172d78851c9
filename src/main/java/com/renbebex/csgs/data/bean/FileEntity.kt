/*
 * An immutable record of one stored file's metadata, with value equality from the data class.
 */
package com.renbebex.csgs.data.bean

/**
 * Every field is non-null, so the file size arrives both as a string and as a ready-to-show size
 * string.
 */
data class FileEntity(val createDate: String,
                      val createUserId: String,
                      val deleted: Boolean,
                      val fileSize: String,
                      val fileSizeStr: String,
                      val fileType: String,
                      val id: String,
                      val name: String,
                      val relativePath: String,
                      val suffix: String,
                      val temp: Boolean)
