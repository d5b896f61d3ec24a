package members

/** The declarations' source elements, under the name the built-ins code uses. */
typealias SourceElements = descriptors.SourceElements
