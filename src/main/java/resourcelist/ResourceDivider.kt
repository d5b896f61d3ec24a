package resourcelist

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** A divider between the knowledge base list's sections: nothing but its id. */
class ResourceDivider(val id: String) : SalesIQResource()
