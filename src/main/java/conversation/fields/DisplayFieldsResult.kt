package conversation.fields

/** The display fields a provider answered, kept apart from a timeout even when they are null. */
class DisplayFieldsResult(val value: Map<*, *>?)
