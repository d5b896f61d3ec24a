package rpc

/** The value of a call option. */
data class OptionValue(val value: Any?)
