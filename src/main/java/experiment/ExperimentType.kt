/*
 * Maps each experiment kind to the string that names it in JSON.
 */
package experiment

/** The kinds of experiment, by the name JSON gives them. */
enum class ExperimentType(val jsonValue: String) {
    STATIC("static"),
    VARIANTS("variants"),
}
