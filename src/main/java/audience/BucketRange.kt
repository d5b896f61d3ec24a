/*
 * Inclusive bounds: min 10 and max 20 contain both 10 and 20, and a min above max contains
 * nothing.
 */
package audience

/** A range of hash buckets, [min] to [max] inclusive; a user whose bucket falls in it is in the audience. */
data class BucketRange(val min: Long, val max: Long) {
    fun contains(bucket: Long): Boolean = bucket in min..max
}
