package app.names

/** A class's id, under the name the annotation loader uses. */
typealias ClassIdentifier = names.ClassId
