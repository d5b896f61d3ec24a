package com.zoho.livechat.android.modules.triggers.domain.entities

/** A trigger set to go off later: the trigger's id and when it is due (ms). */
class TriggerAlarm(
    val triggerId: String?,
    val time: Long
)
