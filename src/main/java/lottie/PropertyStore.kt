/*
 * Holds keyed values alongside two keyed observer maps, which one of three constructors fills
 * differently. setValue stores a value, then passes it to any observer under the same key in
 * callbacks and then in listeners.
 */
package lottie

import D6.c
import I6.C_2
import Xj.B0_2
import Xj.h0_2
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.e_2
import x6.a_2
import x6.b_2

class PropertyStore {
    val values: Any?
    val bindings: Any?
    val callbacks: Any?
    val listeners: Any?

    var fontExtension: Any?

    constructor(
        values: a_2?,
        bindings: a_2?,
        callbacks: b_2?,
        listeners: b_2?,
        fontExtension: a_2?
    ) {
        this.values = values
        this.bindings = bindings
        this.callbacks = callbacks
        this.listeners = listeners
        this.fontExtension = fontExtension
    }

    /**
     * toMutableMap copies initialState, so later edits to the caller's map never reach values, and
     * the other three maps start empty.
     */
    constructor(initialState: Map<String, Any?>) {
        this.values = initialState.toMutableMap()
        this.bindings = mutableMapOf<String, Any?>()
        this.callbacks = mutableMapOf<String, Any?>()
        this.listeners = mutableMapOf<String, Any?>()
        this.fontExtension = e_2(this, 2)
    }

    constructor(callback: Drawable.Callback?) {
        this.values = C_2(1)
        this.bindings = hashMapOf<Any?, Any?>()
        this.callbacks = hashMapOf<Any?, Any?>()
        this.fontExtension = ".ttf"

        // A View supplies its context's AssetManager; any other callback, including null, logs
        // through c.b and leaves listeners null.
        if (callback is View) {
            this.listeners = (callback as View).getContext().getAssets()
        } else {
            c.b("LottieDrawable must be inside of a view for images to work.")
            this.listeners = null
        }
    }

    /**
     * Needs values, callbacks and listeners to be mutable maps, as the Map constructor sets up, or
     * a cast throws. Entries must be B0_2, and missing keys are skipped.
     */
    @Suppress("UNCHECKED_CAST")
    fun setValue(key: String, param: Any?) {
        (this.values as MutableMap<String, Any?>)[key] = param

        var state = (this.callbacks as MutableMap<String, Any?>)[key] as h0_2?
        if (state != null) {
            (state as B0_2).k(param)
        }

        state = (this.listeners as MutableMap<String, Any?>)[key] as h0_2?
        if (state != null) {
            (state as B0_2).k(param)
        }
    }
}
