package core

/** A long read as unsigned. */
class UnsignedLong(val value: Long)
