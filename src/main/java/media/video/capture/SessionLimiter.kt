/*
 * Pairs a scheduled session-end future with a flag that marks it cancelled.
 */
package media.video.capture

import java.util.concurrent.Future

/** Ends a recording session after its time limit: [timeoutFuture] is the scheduled end, dropped once [cancelled]. */
class SessionLimiter(@JvmField var timeoutFuture: Future<*>?) {
    @JvmField
    var cancelled = false
}
