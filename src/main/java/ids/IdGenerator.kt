/*
 * Each call returns a fresh random version-4 UUID in its 36-character text form.
 */
package ids

import java.util.UUID

/** Makes fresh random ids; [label] names what the id is for and is not part of it. */
object IdGenerator {
    @JvmStatic
    fun newId(label: String): String = UUID.randomUUID().toString()
}
