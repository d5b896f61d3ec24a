/*
 * Turns each value that reaches emit into mapped data and forwards it to the wrapped downstream
 * collector. The integer passed at construction picks how the value is cast and which mapper
 * converts it. Every branch reads the shared AppConfig instance, so the mapping follows whatever
 * that configuration holds at emit time.
 */
package app.lanlanix.flow

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import config.AppConfig
import mapper.DataMapper
import mapper.ResourceMapper
import kotlinx.coroutines.flow.FlowCollector

class ArticleFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val repository: ResourceRepository,
    private val descending: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Mode 0 and any unlisted mode cast the value to a single nullable entity and forward null
        // unmapped. Modes 1 to 4 cast it to a list, and only mode 4 passes true as the last flag.
        // A value of the wrong shape for the mode fails with ClassCastException.
        when (descending) {
            0 -> downstream.emit(
                (value as ArticleEntity?)?.let { entity ->
                    DataMapper.toData(entity, AppConfig.instance, false)
                }
            )

            1 -> downstream.emit(DataMapper.toDataList(value as List<ArticleEntity?>, AppConfig.instance, false))
            2 -> downstream.emit(
                DataMapper.toDataList(
                    value as List<ArticleEntity>,
                    AppConfig.instance,
                    false
                )
            )

            3 -> downstream.emit(DataMapper.toDataList(value as List<ArticleEntity>, AppConfig.instance, false))
            4 -> downstream.emit(
                DataMapper.toDataList(
                    value as List<ArticleEntity>,
                    AppConfig.instance,
                    true
                )
            )

            else -> downstream.emit(
                (value as ArticleEntity?)?.let { entity ->
                    ResourceMapper.toResource(entity, AppConfig.instance, false)
                }
            )
        }
    }
}
