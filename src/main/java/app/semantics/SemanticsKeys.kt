package app.semantics

/** The keys of semantics properties: the built [semantics.SemanticsKeys]. */
typealias SemanticsKeys = semantics.SemanticsKeys
