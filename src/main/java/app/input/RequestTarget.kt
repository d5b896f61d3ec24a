package app.input

/**
 * A form field that sends its form from the keyboard: the keyboard's Done submits the form while
 * submitting is allowed.
 */
open class RequestTarget {
    /** The form may be submitted (its fields are filled in as it needs). */
    var isSubmitEnabled: Boolean = false

    /** Submits the form; null while the form has nowhere to go. */
    var onSubmit: (() -> Unit)? = null
}
