// Stand-in for Airship's permission status observer (an AAR, under a short package name): its
// listeners and whether it has told them of a status yet.
package statusobservers

import java.util.concurrent.CopyOnWriteArrayList

class StatusObserver {
    @JvmField
    var notified: Boolean = false

    @JvmField
    val listeners = CopyOnWriteArrayList<Any>()
}
