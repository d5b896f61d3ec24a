package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Marks the registration failure notification as pending after three seconds. */
fun delayedFlagReset(): suspend CoroutineScope.() -> Unit = {
    delay(3000L)
    LanlaNixRegistry.setRegistrationFailureNotifyPending(true)
}
