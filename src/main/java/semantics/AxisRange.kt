package semantics

/** How far a node scrolls on one axis: its current and largest values, read when asked. */
class AxisRange(val value: () -> Float, val maxValue: Function0<Any?>)
