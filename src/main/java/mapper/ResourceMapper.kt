/*
 * Turns an ArticleEntity into a SalesIQResource by passing the entity, config and recentFirst flag
 * unchanged to DataMapper.toData.
 */
package mapper

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import config.AppConfig

/** Maps a kept article to the knowledge base's resource (an article's resource is its data). */
object ResourceMapper {
    @JvmStatic
    fun toResource(entity: ArticleEntity, config: AppConfig, recentFirst: Boolean): SalesIQResource =
        DataMapper.toData(entity, config, recentFirst)
}
