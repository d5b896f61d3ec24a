package keys

/** A traversal key compared by identity: every node handing out the same token is of one kind. */
class KeyToken
