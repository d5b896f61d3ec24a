/*
 * Holds two lazily built dependencies and a flag that can be set through its field or through
 * setRegistrationFailureNotifyPending, which does the same.
 */
package app.chat2

/** The chat SDK's shared dependencies, each made by its provider on first use. */
object LanlaNixRegistry {
    @JvmField
    val resourceRepositoryLazy = lazy(DependencyFactory.storeProvider)

    @JvmField
    val chatModuleLazy = lazy(DependencyFactory.userProvider)

    /**
     * Whether a failed registration is still to be told to the SDK's listener. ChatLauncher, still out of the
     * build, reads a flag of its own in notifyRegistrationFailed; nothing reads this one yet.
     */
    @JvmField
    var registrationFailureNotifyPending = true

    fun setRegistrationFailureNotifyPending(pending: Boolean) {
        registrationFailureNotifyPending = pending
    }
}
