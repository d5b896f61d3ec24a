package events

/** Extra values sent with an analytics event, by name, in the order they were added. */
class EventMetadata : LinkedHashMap<String, Any?>()
