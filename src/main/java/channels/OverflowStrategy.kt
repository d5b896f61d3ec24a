/*
 * Three overflow policies; ConflatedQueueChannel checks only DROP_LATEST and treats the others as
 * drop-oldest.
 */
package channels

/** What a full channel does with a new element. */
enum class OverflowStrategy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST,
}
