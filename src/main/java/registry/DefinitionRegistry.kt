/*
 * Stores definitions keyed by type name and qualifier, in registration order.
 */
package registry

import definitions.Definition

/** The definitions of a module, by type and qualifier; a later one for the same key replaces the first. */
class DefinitionRegistry {
    @JvmField
    val definitions = LinkedHashMap<String, Definition>()

    /** Adds [definition] and gives its key. */
    fun register(definition: Definition): String {
        // For example, type name Api with qualifier q gives the key Api:q.
        val key = definition.type.name + ":" + (definition.qualifier ?: "")
        // Replacing an existing key keeps that key's first position in the LinkedHashMap.
        definitions[key] = definition
        return key
    }
}
