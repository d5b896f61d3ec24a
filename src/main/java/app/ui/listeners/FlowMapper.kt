/*
 * Turns each list from a flow of stored article records into a list of article data, emitting one
 * mapped list for each upstream list.
 */
package app.ui.listeners

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapper.DataMapper

/**
 * The articles of a flow of kept article records: each list the data source emits goes on as the articles'
 * data, in its order (no flow: nothing). kind names the observation it maps (27: a search of the articles).
 */
class FlowMapper(private val flow: Flow<*>?, val kind: Int) : Flow<List<SalesIQResource.Data>> {
    override suspend fun collect(collector: FlowCollector<List<SalesIQResource.Data>>) {
        // Each upstream item must be a List whose elements are ArticleEntity or null, or the casts
        // throw ClassCastException. Collection runs in sequence: the next upstream list waits
        // until the downstream collector has taken this one.
        flow?.collect { records ->
            collector.emit(DataMapper.toDataList((records as List<*>).map { it as ArticleEntity? }, AppConfig.instance, false))
        }
    }
}
