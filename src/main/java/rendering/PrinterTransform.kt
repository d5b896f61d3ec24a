/*
 * Turns one list item into text for joinToString. Kind 2 treats the item as a type; any other kind
 * casts it to a value parameter and gives name: Type.
 */
package rendering

import descriptors.ValueParameter
import types.KotlinType

/**
 * Writes one item of a list with [printer]: kind 2 a type (a supertype in a class header), any
 * other kind a value parameter as name: Type.
 */
class PrinterTransform(private val printer: DescriptorPrinter, private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = when (kind) {
        2 -> printer.renderType(item as KotlinType)
        else -> {
            val parameter = item as ValueParameter
            printer.renderName(parameter.name, false) + ": " + printer.renderType(parameter.type)
        }
    }
}
