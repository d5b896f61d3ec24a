package model

/**
 * One event the debugger shows in its details screen: [details] pairs each field's title with the
 * text it came from, in the order they are shown.
 */
data class EventWrapper(val details: Map<String, String>)
