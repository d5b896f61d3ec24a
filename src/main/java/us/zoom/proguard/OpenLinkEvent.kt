package us.zoom.proguard

/** EventBus event: the user tapped a link (url) in a message of the chat sessionId. */
class OpenLinkEvent(val url: String, val sessionId: String?)
