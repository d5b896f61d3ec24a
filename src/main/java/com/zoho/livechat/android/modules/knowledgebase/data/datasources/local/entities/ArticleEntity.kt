package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

/**
 * A knowledge-base article as stored on the device; [stats] is the JSON of its counts, the times
 * are the server's millisecond strings; [pinned]: the article is pinned (shown apart from the others).
 */
data class ArticleEntity(
    val id: String,
    val categoryId: String?,
    val categoryName: String?,
    val title: String?,
    val titles: String?,
    val type: String?,
    val enabled: Boolean?,
    val channels: String?,
    val creator: String?,
    val modifier: String?,
    val departmentId: String?,
    val language: String?,
    val createdTime: String?,
    val modifiedTime: String?,
    val publicUrl: String?,
    val publishedTitle: String?,
    val stats: String?,
    val content: String?,
    val lastViewedTime: Long?,
    val pinned: Boolean? = null,
)
