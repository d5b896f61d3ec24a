/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package app.chat.ui4.resource

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** Told of the resource whose row was tapped. */
fun interface ResourceItem {
    operator fun invoke(data: SalesIQResource.Data)
}
