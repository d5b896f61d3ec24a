// Stand-in for Airship layout event-handler checks (an AAR, under a short package name).
package handlers

object HandlerChecks {
    @JvmStatic
    fun hasHandlers(handlers: List<Any>?): Boolean = !handlers.isNullOrEmpty()
}
