// Stand-in for Compose ui-geometry's Offset (an AAR's value class, under a short package name): x
// and y floats packed into one long, x in the high half and y in the low half.
package geometry

class PackedOffset(val packedValue: Long)
