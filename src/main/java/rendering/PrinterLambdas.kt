package rendering

import descriptors.ValueParameter

/** Functions the descriptor printer hands to joinToString. */
object PrinterLambdas {
    /** A parameter handed on in a secondary constructor's this(...) call: its name. */
    @JvmField
    val DELEGATION_ARGUMENT: (ValueParameter) -> CharSequence = { it.name.asString() }
}
