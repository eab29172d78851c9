package com.renbebex.csgs.data.bean

/**
 * 热门文章
 */
data class HotArticleBean(
    //文章信息
    val articleInfo: ArticleInfoBean?,

    val buildProject: ProjectBean?,

    val createTime: String,
    val createUserId: String,
    val deleted: Int,
    //热门结束时间
    val hotEndTime: String,
    //热门开始时间
    val hotStartTime: String,
    val id: String,
    //文章标识id
    val targetId: String,
    //类型（必）1、文章 2、公益项目  3、专项活动
    val type: Int
)
