/*
 * Builds, only when invoked, a log line describing an association result for a subject, with the
 * wording picked by mode.
 */
package app.channels

import rpc.channel.AssociationResult

class ResultLogger(
    val subject: String?,
    val result: AssociationResult?,
    val mode: Int
) :
    Function0<String> {
    override fun invoke(): String {
        // Mode 1 and any unlisted mode produce the same subscription-list message, so mode 7
        // prints the same text as mode 1.
        return when (mode) {
            0 -> "Updating channel $subject finished with result: $result"
            1 -> "Fetching contact subscription lists for $subject finished with result: $result"
            2 -> "Identifying contact for channel $subject result: $result"
            3 -> "Updating contact $subject result: $result"
            4 -> "Fetching contact channels for $subject finished with result: $result"
            else -> "Fetching contact subscription lists for $subject finished with result: $result"
        }
    }
}
