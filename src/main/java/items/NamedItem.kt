package items

/** An item listed by its [name]. */
class NamedItem(@JvmField val name: String)
