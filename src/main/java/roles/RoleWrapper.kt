package roles

/** An accessibility role (button, checkbox, ...), by its number. */
data class RoleWrapper(val role: Int)
