/*
 * Turns stored articles into SalesIQResource.Data. toDataList drops nulls, orders by last view on
 * request and maps each article through toData, which parses the stats text with the config's
 * Gson.
 */
package mapper

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import config.AppConfig

/** Maps kept articles to the knowledge base's resource data. */
object DataMapper {
    /**
     * The article's data: its id, title, language, content and counts (the "viewed", "liked" and "disliked" of its kept
     * stats, read with the configuration's JSON reader; none when it keeps no stats or no view count). [recentFirst] only orders lists.
     */
    @JvmStatic
    fun toData(entity: ArticleEntity, config: AppConfig, recentFirst: Boolean): SalesIQResource.Data {
        // runCatching turns stats that fail to parse into null, so a bad string leaves the article
        // without counts rather than failing.
        val stats = entity.stats?.let { raw ->
            runCatching { config.gson.fromJson(raw, com.google.gson.JsonObject::class.java) }.getOrNull()
        }
        // A missing field, JSON null, object or array gives null rather than an exception.
        fun count(name: String) = stats?.get(name)?.takeIf { it.isJsonPrimitive }?.asInt
        val viewed = count("viewed")
        return SalesIQResource.Data(entity.id, entity.title, viewed?.let { SalesIQResource.Stats(it, count("liked"), count("disliked")) },
            entity.language?.let { SalesIQResource.Language(it) }, entity.content)
    }

    /** The articles' data in their order; with [recentFirst], those the visitor viewed last come first. */
    @JvmStatic
    fun toDataList(entities: List<ArticleEntity?>, config: AppConfig, recentFirst: Boolean): List<SalesIQResource.Data> {
        val kept = entities.filterNotNull()
        // Articles never viewed sort as Long.MIN_VALUE, so they come last, and the sort is stable:
        // times 5, null, 9 come out as 9, 5, null.
        val ordered = if (recentFirst) kept.sortedByDescending { it.lastViewedTime ?: Long.MIN_VALUE } else kept
        return ordered.map { toData(it, config, recentFirst) }
    }
}
