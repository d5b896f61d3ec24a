package app.descriptors

/** The sources of declarations, under the name the annotation loader uses. */
typealias SourceElements = descriptors.SourceElements
