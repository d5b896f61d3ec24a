package resourcelist

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** A section heading of the knowledge base's list (a category whose articles follow it): its id and title. */
class ResourceSection(val id: String, val title: String?) : SalesIQResource()
