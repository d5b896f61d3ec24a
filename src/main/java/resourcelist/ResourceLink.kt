package resourcelist

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** A row of the knowledge base's list that leads to another list (a category): its id, title, place and depth. */
class ResourceLink(val id: String, val title: String, val order: Int, val level: Int) : SalesIQResource()
