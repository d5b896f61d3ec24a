package rpc.channel

/** One request of the channel association API: where it goes, how, with what headers and body. */
data class AssociationRequest(
    val url: String,
    val method: String,
    val headers: Map<String, String>,
    val body: String?,
)
