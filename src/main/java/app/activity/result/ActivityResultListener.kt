/*
 * A single callback that delivers an activity's parsed output of type O.
 */
package app.activity.result

/** Gets the result of an activity started for one. */
interface ActivityResultListener<O> {
    fun onActivityResult(output: O)
}
