package com.zoho.livechat.android.modules.notifications.sdk.entities

/** What a chat notification carries; each kind of notification is a subclass. */
abstract class SalesIQNotificationPayload
