// Stand-in for AndroidX core's Preconditions (an AAR, under a project-side name).
package app.util

object Checks {
    @JvmStatic
    fun checkArgument(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
