package app.spec

/** A range of float values a control may take. */
typealias Spec = ClosedFloatingPointRange<Float>
