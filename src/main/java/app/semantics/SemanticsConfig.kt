package app.semantics

/** The semantics properties set on a node: the built [app.ui.semantics.SemanticsConfiguration]. */
typealias SemanticsConfig = app.ui.semantics.SemanticsConfiguration
