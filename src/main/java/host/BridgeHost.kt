/*
 * Exposes one plugin manager under two properties that both return the same instance.
 */
package host

import module.HolderSource

/** Gives the Flutter bridge's calls the manager they work on. */
class BridgeHost(val updateManager: PluginManager) : HolderSource {
    override val manager: PluginManager
        get() = updateManager

    /** The same manager, as the source of the attribute writer. */
    val wrapper: PluginManager
        get() = updateManager
}
