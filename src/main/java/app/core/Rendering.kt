package app.core

/** Where a child is placed: its x and y packed in [packedValue] (x in the high 32 bits, y in the low). */
data class Rendering(@JvmField val packedValue: Long)
