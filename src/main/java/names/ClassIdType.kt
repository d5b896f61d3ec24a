package names

/** A class's id, under the name the class finders use. */
typealias ClassIdType = ClassId
