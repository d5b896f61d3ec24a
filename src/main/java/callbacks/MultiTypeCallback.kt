package callbacks

/**
 * A callback serving one role, chosen by [kind], for [target]; the handlers it is handed to read
 * [target] (a form with a time zone field, say) to act on.
 */
class MultiTypeCallback(@JvmField val target: Any?, @JvmField val kind: Int)
