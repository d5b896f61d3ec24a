package classes

/** A class asked for by reference. */
class ClassReference(@JvmField val type: Class<*>)
