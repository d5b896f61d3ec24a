package tooltip

/** Where a tooltip stands against its anchor: before it, after it, above, below, or over its middle. */
enum class TooltipAlignment { START, END, TOP, BOTTOM, CENTER }
