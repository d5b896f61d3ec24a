package com.zoho.livechat.android.modules.knowledgebase.ui.entities

/**
 * A department row of a resource list (ResourceItemType.ResourceDepartment). The id may be null;
 * SortComparator orders departments by it, nulls first.
 */
data class ResourceDepartment(val id: String?)
