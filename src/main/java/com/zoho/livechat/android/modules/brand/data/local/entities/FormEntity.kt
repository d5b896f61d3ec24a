package com.zoho.livechat.android.modules.brand.data.local.entities

/** A brand's stored form, one a brand status type (a row of the forms table). */
data class FormEntity(
    val brandStatusType: String,
    val displayName: String?,
    val fieldsPreFillType: String?,
    val formType: String?,
    val messages: String?,
    val title: String?
)
