package com.zoho.livechat.android.models

/**
 * An article of the knowledge base as the widget shows it: its counts of views, likes and dislikes,
 * its times in milliseconds and [ratedType], how the visitor rated it (-1: not rated).
 */
data class SalesIQArticle(
    val id: String?,
    val title: String?,
    val categoryId: String?,
    val categoryName: String?,
    val viewed: Int,
    val liked: Int,
    val disliked: Int,
    val departmentId: String?,
    val createdTime: Long,
    val modifiedTime: Long,
    val content: String?,
    val ratedType: Int,
    val modifier: String?,
)
