package app.semantics

/** Sets a node's semantics properties: the built [accessibility.SemanticsSetters]. */
typealias SemanticsSetters = accessibility.SemanticsSetters
