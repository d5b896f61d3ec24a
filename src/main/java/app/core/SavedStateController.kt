/*
 * Holds saved-state settings set by one of four constructors and, through attach, hooks an attach
 * callback and a lifecycle observer into the owner's lifecycle. attach casts owner and onAttach to
 * RegistryOwner and AttachCallback, so it needs the constructor that takes those two.
 */
package app.core

import androidx.compose.ui.platform.R0_2
import androidx.lifecycle.Lifecycle
import callbacks.AttachCallback
import formats.PixelFormat
import formats.RegistryDefaults
import java.io.Serializable
import java.util.UUID
import registry.RegistryOwner
import store.ComponentStore

class SavedStateController {

    var bundle: Cloneable? = null
    var registry: Any? = null
    var defaultsEnabled = false
    var state: Serializable? = null
    var owner: Any? = null
    var onAttach: Any? = null
    var pending: Boolean = false
    var attached: Boolean = false

    /**
     * Runs the no-argument constructor first, so registry, defaults and state are set before owner
     * becomes the UUID.
     */
    constructor(value: UUID) : this() {
        this.owner = value
    }

    constructor(owner: RegistryOwner, onAttach: AttachCallback) {
        this.owner = owner
        this.onAttach = onAttach
        this.registry = ComponentStore(3)
        this.state = linkedMapOf<Any, Any>()
        this.pending = true
    }

    constructor() {
        this.registry = RegistryDefaults.DEFAULT
        this.defaultsEnabled = true
        this.state = PixelFormat.DEFAULT
    }

    /**
     * Leaves every field at its declared default.
     */
    constructor(marker: Int)

    fun attach() {
        var current =
                (owner as RegistryOwner).lifecycle.currentState
        // Attaching is allowed only while the lifecycle is INITIALIZED, and only once.
        if (current == Lifecycle.State.INITIALIZED) {
            if (this.attached) {
                throw java.lang.IllegalStateException("SavedStateRegistry was already attached.")
            } else {
                val callback = this.onAttach as AttachCallback
                // The callback runs before the observer is added, and attached is set only after
                // both steps succeed.
                callback.invoke()

                val observer = R0_2(this, 2)

                (owner as RegistryOwner)
                        .lifecycle
                        .addObserver(observer)

                this.attached = true
            }
        } else {
            throw java.lang.IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
    }
}
