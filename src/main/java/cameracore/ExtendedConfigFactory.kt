/*
 * A lambda-friendly factory that takes a use case kind and returns extra options or null; EMPTY
 * returns null for every kind.
 */
package cameracore

import app.dispatch5.UseCaseType

/** Gives the options a camera extension adds to a use case of the given kind, or null for none. */
fun interface ExtendedConfigFactory {
    fun getConfig(captureType: UseCaseType): UseCaseConfig?

    companion object {
        /** The factory of a camera with no extension: it adds no options. */
        @JvmField
        val EMPTY = ExtendedConfigFactory { null }
    }
}
