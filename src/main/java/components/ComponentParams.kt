package components

/** The options a component is made with. */
class ComponentParams(@JvmField val options: Map<String, Any?>)
