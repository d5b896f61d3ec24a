/*
 * Exposes one PluginManager through a read-only property.
 */
package module

import host.PluginManager

/** Holds the manager that the Flutter bridge's calls work on. */
interface HolderSource {
    val manager: PluginManager
}
