package app.names

/** A simple name, under the name the annotation loader uses. */
typealias Identifier = names.Name
