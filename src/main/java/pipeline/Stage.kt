/*
 * Declares a pipeline step with a single start operation.
 */
package pipeline

/** A step of a media pipeline that can be started. */
interface Stage {
    fun start()
}
