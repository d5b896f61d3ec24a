package rpc.channel

/** A request to associate a channel with a contact: the address it goes to and its JSON body. */
data class AssociationRequest(val url: String, val body: String)
