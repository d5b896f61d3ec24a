/*
 * Declares a monitor part that the application starts and stops, identified by a name and an
 * integer version.
 */
package us.zoom.proguard

import android.app.Application

/** A part of the app performance monitor that starts and stops with the application. */
interface ApmModule {
    fun getName(): String

    fun getVersion(): Int

    fun start(app: Application)

    fun stop(app: Application)
}

/** The performance monitor's module type under its short name. */
typealias zx_2 = ApmModule
