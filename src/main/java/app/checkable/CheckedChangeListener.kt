package app.checkable

/** Told of the checked state a checkable view is toggled to (app.listener.ToggleCallback). */
interface CheckedChangeListener
