/*
 * Property keys as plain strings, matched exactly by Props.contains and Props.get.
 */
package semantics

/** The keys of semantics properties the code reads. */
object SemanticsKeys {
    @JvmField val invisible = "InvisibleToUser"
    @JvmField val hidden = "HideFromAccessibility"
    @JvmField val verticalScrollAxisRange = "VerticalScrollAxisRange"
    @JvmField val onClick = "OnClick"
}
