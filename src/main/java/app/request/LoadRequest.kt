/*
 * Resolves each setting in a fixed order: the caller's value, else the one cached from the request
 * the builder was copied from, else a default. newBuilder fills both layers, so a rebuilt request
 * keeps caller-set values marked as set and the earlier resolved values as fallbacks.
 */
package app.request

import android.graphics.drawable.Drawable
import images.DrawableTarget

/**
 * What to load ([data]: a drawable, bitmap, resource id, file, path or uri) and how: the size to
 * decode to, the scale (1 fill, 2 fit) and precision (1 exact, 2 inexact), the images shown while
 * loading and on error, and the target told of the outcome. [definedValues] are the values the
 * caller set, before defaults were filled in.
 */
class LoadRequest private constructor(builder: Builder) {
    val data: Any? = builder.data
    val target: DrawableTarget? = builder.target
    val placeholder: Drawable? = builder.placeholder
    val error: Drawable? = builder.error
    val definedValues: DefinedValues = DefinedValues(builder.sizeSource, builder.scale, builder.precision)
    val lifecycle: Any? = builder.lifecycle ?: builder.cachedLifecycle
    /**
     * With neither layer set, the size source always gives null.
     */
    val sizeSource: SizeSource = builder.sizeSource ?: builder.cachedSizeSource ?: SizeSource { null }
    /**
     * Example: a new builder with scale 0 resolves to 2. A builder from newBuilder then has scale
     * 0 and cachedScale 2, so rebuilding gives 2 again, while setting scale 1 gives 1.
     */
    val scale: Int = if (builder.scale != 0) builder.scale else if (builder.cachedScale != 0) builder.cachedScale else 2
    /**
     * Precision has no cached layer: it is the caller's value or 1.
     */
    val precision: Int = if (builder.precision != 0) builder.precision else 1

    /** The values the caller set: null or 0 where unset. */
    data class DefinedValues(val sizeSource: SizeSource?, val scale: Int, val precision: Int)

    class Builder(@JvmField var data: Any?) {
        @JvmField var target: DrawableTarget? = null
        @JvmField var placeholder: Drawable? = null
        @JvmField var error: Drawable? = null
        @JvmField var lifecycle: Any? = null
        @JvmField var sizeSource: SizeSource? = null
        @JvmField var scale: Int = 0
        @JvmField var precision: Int = 0

        // Values resolved for the request this builder was made from, reused unless reset.
        @JvmField var cachedLifecycle: Any? = null
        @JvmField var cachedSizeSource: SizeSource? = null
        @JvmField var cachedScale: Int = 0

        fun build(): LoadRequest = LoadRequest(this)
    }

    companion object {
        /** A builder holding [request]'s values, so changing some keeps the rest. */
        @JvmStatic
        fun newBuilder(request: LoadRequest): Builder {
            val builder = Builder(request.data)
            builder.target = request.target
            builder.placeholder = request.placeholder
            builder.error = request.error
            val defined = request.definedValues
            // Caller-set values go to the plain fields and resolved ones to the cached fields.
            // Clearing scale or sizeSource later falls back to the earlier resolved value rather
            // than the default.
            builder.sizeSource = defined.sizeSource
            builder.scale = defined.scale
            builder.precision = defined.precision
            builder.cachedLifecycle = request.lifecycle
            builder.cachedSizeSource = request.sizeSource
            builder.cachedScale = request.scale
            return builder
        }
    }
}
