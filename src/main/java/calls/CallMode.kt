/*
 * Four modes: online or offline, each with or without a call.
 */
package calls

/** Whether a chat is reached online or offline, and whether by call. */
enum class CallMode {
    Online,
    Offline,
    CallOnline,
    CallOffline,
}
