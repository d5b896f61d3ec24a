/*
 * Concatenates owner, separator and member, with no checks or escaping.
 */
package text

object SignatureText {
    /** owner, separator, member: for example "java/lang/String.length()I". */
    @JvmStatic
    fun join(owner: String, member: String, separator: Char): String = owner + separator + member
}
