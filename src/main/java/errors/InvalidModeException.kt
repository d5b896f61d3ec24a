package errors

/** A value of a kind the code does not handle; [code] says where. */
class InvalidModeException(val code: Int) : IllegalStateException("Unhandled case $code")
