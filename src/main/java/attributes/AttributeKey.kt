/*
 * Without an equals override, keys match only by identity.
 */
package attributes

/** The key of one attribute; keys are told apart by identity, the name is for reading only. */
class AttributeKey(@JvmField val name: String) {
    override fun toString() = name
}
