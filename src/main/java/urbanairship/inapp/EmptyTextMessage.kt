/*
 * Supplies, through one shared instance, a fixed error text saying in-app text must be nonempty.
 */
package urbanairship.inapp

class EmptyTextMessage : () -> String {
    override fun invoke(): String {
        return "In-app text infos require nonempty text"
    }

    companion object {
        @JvmField
        val instance: EmptyTextMessage = EmptyTextMessage()
    }
}
