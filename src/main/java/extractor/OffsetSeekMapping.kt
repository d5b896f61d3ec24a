/*
 * Adapts a seek map for a stream that lies at an offset inside a larger input.
 */
package extractor

import app.compose.MultiSourceAdapter

/**
 * A seek map of a stream that starts [adapter].bits bytes into its input: positions from [positions]
 * are moved by that start, while seekability and duration come from [timing].
 */
class OffsetSeekMapping(
    private val adapter: MultiSourceAdapter,
    private val positions: SeekMapping,
    private val timing: SeekMapping,
) : SeekMapping {
    override fun isSeekable(): Boolean = timing.isSeekable()

    override fun getDurationUs(): Long = timing.getDurationUs()

    /**
     * If positions gives 1000 for a time and adapter.bits is 200, the result is 1200.
     */
    override fun getPosition(timeUs: Long): Long = positions.getPosition(timeUs) + adapter.bits
}
