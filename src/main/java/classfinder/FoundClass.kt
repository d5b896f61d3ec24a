package classfinder

/** A class found by name, with the Kotlin metadata read from it. */
class FoundClass(val metadata: Metadata)
