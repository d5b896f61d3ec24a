/*
 * Resolves a setting from an in-memory override map, then from JVM system properties, then from a
 * caller-supplied default, and reads one boolean flag through that chain.
 */
package app.config

import java.util.concurrent.ConcurrentHashMap

object SystemConfig {

    val overrides = ConcurrentHashMap<String, Any>()

    fun isVisitorInfoIncluded(): Boolean {
        val value = getConfigValue("include_visitor_info_in_conversation_info", "true")
        // parseBoolean is true only for "true" in any letter case, so any other set value turns
        // the flag off.
        return java.lang.Boolean.parseBoolean(value)
    }



    fun getConfigValue(key: String, defaultValue: String?): String? {
        // An override of any type wins over a system property and is returned as its toString
        // text.
        overrides[key]?.let { return it.toString() }

        val systemValue = System.getProperty(key)
        return systemValue ?: defaultValue
    }

    /** The setting's text as getConfigValue finds it, the default when it is unset. */
    fun getString(key: String, defaultValue: String): String = getConfigValue(key, defaultValue) ?: defaultValue
}
