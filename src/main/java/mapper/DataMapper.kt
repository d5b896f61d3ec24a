package mapper

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import config.AppConfig

/** Maps kept articles to the knowledge base's resource data. */
object DataMapper {
    /**
     * The article's data: its id, title and view count (the "viewed" of its kept stats, read with the
     * configuration's JSON reader; none when it keeps no stats). [recentFirst] only orders lists.
     */
    @JvmStatic
    fun toData(entity: ArticleEntity, config: AppConfig, recentFirst: Boolean): SalesIQResource.Data {
        val stats = entity.stats?.let { raw ->
            runCatching { config.gson.fromJson(raw, com.google.gson.JsonObject::class.java) }.getOrNull()
        }
        val viewed = stats?.get("viewed")?.takeIf { it.isJsonPrimitive }?.asInt
        return SalesIQResource.Data(entity.id, entity.title, viewed?.let { SalesIQResource.Stats(it) })
    }

    /** The articles' data in their order; with [recentFirst], those the visitor viewed last come first. */
    @JvmStatic
    fun toDataList(entities: List<ArticleEntity?>, config: AppConfig, recentFirst: Boolean): List<SalesIQResource.Data> {
        val kept = entities.filterNotNull()
        val ordered = if (recentFirst) kept.sortedByDescending { it.lastViewedTime ?: Long.MIN_VALUE } else kept
        return ordered.map { toData(it, config, recentFirst) }
    }
}
