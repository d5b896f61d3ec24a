/*
 * The interface is sealed, so a when over the three signals needs no else branch. Only InfoSignal
 * carries data, wrapped in its Payload.
 */
package triggers

/** What the view of a trigger's content reports. */
sealed interface ViewSignal

/** The view has the content's information ([payload]). */
class InfoSignal(val payload: Payload) : ViewSignal {
    class Payload(val info: Any?)
}

/** The content was shown. */
object ShowSignal : ViewSignal

/** The content was hidden without being shown. */
object HideSignal : ViewSignal
