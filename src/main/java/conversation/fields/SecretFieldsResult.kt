package conversation.fields

/** The secret fields a provider answered, kept apart from a timeout even when they are null. */
class SecretFieldsResult(val value: Map<*, *>?)
