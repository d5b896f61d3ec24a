/*
 * Exception that carries its message, a recoverable flag that defaults to false and an optional
 * integer error code.
 */
package app.pager

public class PageException(public override val message: String, public final val recoverable: Boolean = false, public final val errorCode: Int? = null) : Exception((message)) {
}
