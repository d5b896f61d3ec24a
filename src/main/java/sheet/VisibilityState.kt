/*
 * Holds one volatile flag that starts at the constructor's value; dismiss is its only writer, and
 * it only ever sets the flag to false.
 */
package sheet

/** Whether a sheet or dialog is shown. */
class VisibilityState(visible: Boolean) {
    @Volatile
    private var visible = visible

    fun isVisible(): Boolean = visible

    /** Takes it off the screen. */
    suspend fun dismiss() {
        visible = false
    }
}
