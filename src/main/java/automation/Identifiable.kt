/*
 * One read-only identifier, supplied by each implementer.
 */
package automation

/** Something known by an identifier of its own, such as an automation's action. */
interface Identifiable {
    val identifier: String
}
