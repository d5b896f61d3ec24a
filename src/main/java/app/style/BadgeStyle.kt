package app.style

/**
 * How a badge effect is laid out on its anchor; each value is null when the options leave it out
 * (width, height and offset in dp).
 */
data class BadgeStyle(
    val width: Double? = null,
    val height: Double? = null,
    val offset: Double? = null,
    val horizontalAlignment: HorizontalAlignment? = null,
    val verticalAlignment: VerticalAlignment? = null,
)
