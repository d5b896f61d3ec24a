/*
 * Rejects negative values with IllegalArgumentException; zero passes.
 */
package validation

/** Checks the counts and sizes handed to the shared helpers. */
object Validator {
    /** A count or size may not be negative. */
    @JvmStatic
    fun validate(value: Int) {
        require(value >= 0) { "negative value: $value" }
    }
}
