/*
 * Turns declaration descriptors into Kotlin-like source text, one piece at a time. Each piece is
 * appended to a caller's StringBuilder and shaped by PrinterOptions, which is read through flag
 * and modifiers. Most pieces end with their own trailing space, so callers can chain them in
 * source order, as renderProperty does: annotations, visibility, modality, member modifiers,
 * keyword, type parameters, receiver, name, type and where clause. Every name goes through
 * renderName and every type through renderType, so quoting and qualification are the same in all
 * pieces. Type parameter bounds are split: the first goes inside the angle brackets and the rest
 * go into the where suffix.
 */
package rendering

import app.descriptors.Modality
import descriptors.ClassKind
import descriptors.DescriptorVisibility
import descriptors.FunctionDescriptor
import descriptors.MemberDeclaration
import descriptors.TypeParameter
import descriptors.ValueParameter
import descriptors.impl.AbstractClassDescriptor
import descriptors.impl.PropertyDescriptorImpl
import names.Name
import types.ClassType
import types.KotlinType

/** Writes declarations as Kotlin source text, as its [options] say. */
class DescriptorPrinter(@JvmField val options: PrinterOptions) {
    /**
     * PrinterOption.getValue returns its stored value without looking at the property passed, so
     * the result comes from the option object itself; the index only picks which KProperty is
     * handed along. If the option holds anything other than a Boolean, the cast throws
     * ClassCastException.
     */
    private fun flag(option: PrinterOption<Any>, index: Int): Boolean =
        option.getValue(options, PrinterOptions.PROPERTIES[index]) as Boolean

    /**
     * At runtime the cast only checks that the value is a Set. By default the set holds every
     * PrinterModifier, so every modifier kind is written until the options narrow the set.
     */
    @Suppress("UNCHECKED_CAST")
    fun modifiers(): Set<PrinterModifier> =
        options.modifiers.getValue(options, PrinterOptions.PROPERTIES[3]) as Set<PrinterModifier>

    /**
     * When true, renderProperty skips everything before the name.
     */
    fun startsFromName(): Boolean = flag(options.startFromName, 4)

    /**
     * Debug mode controls renderMemberKind and renderCapturedTypeParameters.
     */
    fun isDebugMode(): Boolean = flag(options.debugMode, 6)

    /** The keyword in bold when the options ask for HTML, else as it is. */
    fun renderKeyword(keyword: String): String = if (flag(options.htmlFormat, 27)) "<b>$keyword</b>" else keyword

    /** The name, in backticks when it is not a plain identifier or is a hard keyword. */
    fun renderName(name: Name, rootName: Boolean): String {
        val text = name.asString()
        // A plain identifier starts with a letter or underscore and holds only letters, digits and
        // underscores, with Unicode letters included. For example, fooBar stays as it is, while
        // 1st, my name and in all get backticks.
        val plain = text.isNotEmpty() && (text[0].isLetter() || text[0] == '_') &&
            text.all { it.isLetterOrDigit() || it == '_' } && text !in HARD_KEYWORDS
        // A name starting with < is never quoted, so a name such as <init> passes through
        // unchanged.
        return if (plain || text.startsWith("<")) text else "`$text`"
    }

    fun renderDeclarationName(descriptor: MemberDeclaration?, builder: StringBuilder, rootName: Boolean) {
        if (descriptor == null) return
        builder.append(renderName(descriptor.name, rootName))
    }

    /** A type as written in source: the short name, or the full one when the options ask. */
    fun renderType(type: KotlinType): String {
        // Only class types follow the fully-qualified option. Arguments are rendered by this same
        // method, so a nullable List of String whose fqNames are kotlin.collections.List and
        // kotlin.String comes out as kotlin.collections.List<kotlin.String>?.
        if (type is ClassType && flag(options.fullyQualifiedNames, 0)) {
            val args = if (type.arguments.isEmpty()) "" else type.arguments.joinToString(", ", "<", ">") { renderType(it) }
            return type.fqName.asString() + args + if (type.isNullable) "?" else ""
        }
        // Every other case uses the type's own toString.
        return type.toString()
    }

    /**
     * Appends the keyword plus a trailing space, so consecutive modifiers stay separated. A false
     * value writes nothing, which lets callers pass the condition straight in.
     */
    fun renderModifier(modifier: String, builder: StringBuilder, value: Boolean) {
        if (value) {
            builder.append(renderKeyword(modifier))
            builder.append(" ")
        }
    }

    /** Each annotation not excluded by the options, as @Name followed by a space or a line break. */
    @Suppress("UNCHECKED_CAST")
    fun renderAnnotations(builder: StringBuilder, descriptor: MemberDeclaration, target: String?) {
        if (!modifiers().contains(PrinterModifier.ANNOTATIONS)) return
        // Exclusion compares the full annotation string, but only the part after the last dot is
        // written. So kotlin.Deprecated is excluded by kotlin.Deprecated, not by Deprecated, and
        // is printed as @Deprecated.
        val excluded = options.excludedAnnotationClasses.getValue(options, PrinterOptions.PROPERTIES[34]) as Set<String>
        val separator = if (flag(options.eachAnnotationOnNewLine, 33)) "\n" else " "
        for (annotation in descriptor.annotations) {
            if (annotation in excluded) continue
            builder.append("@")
            // With the target get, the text becomes @get:Deprecated.
            if (target != null) builder.append(target).append(":")
            builder.append(annotation.substringAfterLast('.'))
            // The separator follows every annotation, including the last, so whatever comes next
            // needs no leading space.
            builder.append(separator)
        }
    }

    /** Writes the visibility and says whether it did; public is written only when the options ask. */
    fun renderVisibility(visibility: DescriptorVisibility, builder: StringBuilder): Boolean {
        if (!modifiers().contains(PrinterModifier.VISIBILITY)) return false
        if (visibility == DescriptorVisibility.PUBLIC && !flag(options.renderDefaultVisibility, 12)) return false
        // LOCAL is never written, whatever the options say.
        if (visibility == DescriptorVisibility.LOCAL) return false
        builder.append(renderKeyword(visibility.keyword)).append(" ")
        // Returns true only when something was appended.
        return true
    }

    /** Writes the modality unless it is the default one and the options leave defaults out. */
    fun renderModality(modality: Modality, builder: StringBuilder, defaultModality: Modality) {
        if (!modifiers().contains(PrinterModifier.MODALITY)) return
        // A modality equal to the given default is dropped when renderDefaultModality is false.
        // Otherwise the enum name is lowercased, so ABSTRACT gives abstract.
        if (modality == defaultModality && !flag(options.renderDefaultModality, 14)) return
        renderModifier(modality.name.lowercase(), builder, true)
    }

    /** An override is open unless written final; other functions are final unless written otherwise. */
    fun renderCallableModality(descriptor: FunctionDescriptor, builder: StringBuilder) {
        // A function that overrides nothing defaults to FINAL, and one with overridden descriptors
        // defaults to OPEN. So with defaults left out, both an open override and a final plain
        // function print no modality.
        val defaultModality = if (descriptor.overriddenDescriptors.isEmpty()) Modality.FINAL else Modality.OPEN
        renderModality(descriptor.modality, builder, defaultModality)
    }

    fun renderOverride(descriptor: FunctionDescriptor, builder: StringBuilder) {
        // override is written only when the function overrides at least one descriptor and
        // OVERRIDE is in the modifier set.
        if (modifiers().contains(PrinterModifier.OVERRIDE) && descriptor.overriddenDescriptors.isNotEmpty()) {
            renderModifier("override", builder, true)
        }
    }

    /** external, expect and actual, as far as the options write them. */
    fun renderMemberModifiers(descriptor: MemberDeclaration, builder: StringBuilder) {
        // external is written whenever the declaration is external; unlike expect and actual, it
        // does not depend on the modifier set.
        renderModifier("external", builder, descriptor.isExternal)
        renderModifier("expect", builder, modifiers().contains(PrinterModifier.EXPECT) && descriptor.isExpect)
        renderModifier("actual", builder, modifiers().contains(PrinterModifier.ACTUAL) && descriptor.isActual)
    }

    /** In debug mode, a function the compiler made as an override is marked as such. */
    fun renderMemberKind(descriptor: FunctionDescriptor, builder: StringBuilder) {
        // All three conditions must hold. The marker is a comment, so the text stays valid source.
        if (modifiers().contains(PrinterModifier.MEMBER_KIND) && isDebugMode() && descriptor.isFakeOverride) {
            builder.append("/*fake_override*/ ")
        }
    }

    fun renderContextReceivers(builder: StringBuilder, receivers: List<KotlinType>) {
        // With no receivers nothing is written; otherwise the output is context(A, B) with a
        // trailing space from the postfix.
        if (receivers.isEmpty()) return
        builder.append(renderKeyword("context"))
        builder.append(receivers.joinToString(", ", "(", ") ") { renderType(it) })
    }

    /** The receiver before the name (String.foo), unless the options put it after the name. */
    fun renderReceiver(descriptor: FunctionDescriptor, builder: StringBuilder) {
        val receiver = descriptor.extensionReceiverType ?: return
        // For an extension, exactly one of this method and renderReceiverAfterName writes,
        // depending on receiverAfterName.
        if (flag(options.receiverAfterName, 29)) return
        builder.append(renderType(receiver)).append(".")
    }

    fun renderReceiverAfterName(descriptor: FunctionDescriptor, builder: StringBuilder) {
        val receiver = descriptor.extensionReceiverType ?: return
        // With the flag on, foo extending String is written as foo on String, the receiver text
        // coming after the name.
        if (!flag(options.receiverAfterName, 29)) return
        builder.append(" on ").append(renderType(receiver))
    }

    /** <T, R : Bound>; a parameter with several bounds shows only its first, the rest go to where. */
    fun renderTypeParameters(builder: StringBuilder, typeParameters: List<TypeParameter>, withSpace: Boolean) {
        // If the option is on or there are no parameters, not even <> is written.
        if (flag(options.withoutTypeParameters, 20) || typeParameters.isEmpty()) return
        builder.append("<")
        typeParameters.forEachIndexed { index, parameter ->
            if (index > 0) builder.append(", ")
            if (parameter.isReified) builder.append(renderKeyword("reified")).append(" ")
            builder.append(renderName(parameter.name, false))
            val bound = parameter.upperBounds.firstOrNull()
            // The bound is left out only when it is nullable kotlin.Any; a non-null Any still
            // prints as T : Any. For example, a reified T with no bounds and an R bounded by
            // Comparable<R> give <reified T, R : Comparable<R>>.
            if (bound != null && !(bound is ClassType && bound.fqName.asString() == "kotlin.Any" && bound.isNullable)) {
                builder.append(" : ").append(renderType(bound))
            }
        }
        builder.append(">")
        // withSpace separates the brackets from a following receiver or name, as renderProperty
        // needs.
        if (withSpace) builder.append(" ")
    }

    /** " where T : A, T : B" for the bounds after the first of each type parameter. */
    fun renderWhereSuffix(builder: StringBuilder, typeParameters: List<TypeParameter>) {
        if (flag(options.withoutTypeParameters, 20)) return
        val bounds = ArrayList<String>()
        for (parameter in typeParameters) {
            // Skips each first bound, because renderTypeParameters already wrote it; T with bounds
            // A, B and C gives T : B, T : C.
            for (bound in parameter.upperBounds.drop(1)) {
                bounds.add(renderName(parameter.name, false) + " : " + renderType(bound))
            }
        }
        // With no extra bounds nothing is written, not even the leading space.
        if (bounds.isNotEmpty()) {
            builder.append(" ").append(renderKeyword("where")).append(" ")
            bounds.joinTo(builder, ", ")
        }
    }

    /**
     * (name: Type, vararg rest: Int = ...). Made-up names are left out, as are names when the
     * options say so.
     */
    fun renderValueParameters(builder: StringBuilder, parameters: List<ValueParameter>, synthesizedNames: Boolean) {
        // Names are written only when the option allows it and the caller says the names are not
        // made up.
        val withNames = flag(options.renderValueParameterNames, 25) && !synthesizedNames
        // An empty list gives ().
        builder.append("(")
        parameters.forEachIndexed { index, parameter ->
            if (index > 0) builder.append(", ")
            val vararg = parameter.varargElementType
            if (vararg != null) builder.append(renderKeyword("vararg")).append(" ")
            if (withNames) builder.append(renderName(parameter.name, false)).append(": ")
            // For a vararg, the element type is written rather than the array type, as in vararg
            // rest: Int.
            builder.append(renderType(vararg ?: parameter.type))
            // Default values themselves are never rendered, only marked with = ....
            if (parameter.declaresDefaultValue() && flag(options.renderDefaultParameterValues, 23)) {
                builder.append(" = ...")
            }
        }
        builder.append(")")
    }

    /** In debug mode, an inner class shows the type parameters it takes from its outer class. */
    fun renderCapturedTypeParameters(descriptor: AbstractClassDescriptor, builder: StringBuilder) {
        if (!isDebugMode() || !descriptor.isInner) return
        // The captured parameters are the containing declaration's declared type parameters. With
        // no container, or none declared, nothing is written.
        val captured = descriptor.containingDeclaration?.declaredTypeParameters ?: return
        if (captured.isEmpty()) return
        builder.append(" /*captured type parameters: ")
        captured.joinTo(builder, ", ") { renderName(it.name, false) }
        builder.append("*/")
    }

    companion object {
        /**
         * Only these words force backticks; other words, such as value or data, stay unquoted.
         */
        private val HARD_KEYWORDS = setOf(
            "as", "break", "class", "continue", "do", "else", "false", "for", "fun", "if", "in",
            "interface", "is", "null", "object", "package", "return", "super", "this", "throw",
            "true", "try", "typealias", "typeof", "val", "var", "when", "while",
        )

        /** Interfaces are abstract unless written otherwise; every other class is final. */
        @JvmStatic
        fun defaultModality(descriptor: AbstractClassDescriptor): Modality =
            if (descriptor.kind == ClassKind.INTERFACE) Modality.ABSTRACT else Modality.FINAL

        /** A space, unless the text is empty or already ends with one. */
        @JvmStatic
        fun renderSpaceIfNeeded(builder: StringBuilder) {
            // An empty builder stays empty, so a leading space is never added.
            if (builder.isNotEmpty() && builder[builder.length - 1] != ' ') builder.append(' ')
        }

        /** [annotations] [visibility] [modality] [modifiers] val|var <T> Receiver.name: Type where ... */
        @JvmStatic
        fun renderProperty(printer: DescriptorPrinter, descriptor: PropertyDescriptorImpl, builder: StringBuilder) {
            // With startsFromName the output begins at the name, as in size: Int. Otherwise, with
            // default options and no annotations, it reads public final val <T> T.size: Int.
            if (!printer.startsFromName()) {
                printer.renderAnnotations(builder, descriptor, null)
                printer.renderVisibility(descriptor.visibility, builder)
                // Properties use FINAL as their default modality.
                printer.renderModality(descriptor.modality, builder, Modality.FINAL)
                printer.renderMemberModifiers(descriptor, builder)
                val modifiers = printer.modifiers()
                printer.renderModifier("const", builder, modifiers.contains(PrinterModifier.CONST) && descriptor.isConst)
                printer.renderModifier("lateinit", builder, modifiers.contains(PrinterModifier.LATEINIT) && descriptor.isLateInit)
                builder.append(printer.renderKeyword(if (descriptor.isVar) "var" else "val")).append(" ")
                printer.renderTypeParameters(builder, descriptor.typeParameters, true)
                val receiver = descriptor.extensionReceiverType
                // Here the receiver is always written before the name.
                if (receiver != null) builder.append(printer.renderType(receiver)).append(".")
            }
            builder.append(printer.renderName(descriptor.name, true))
            builder.append(": ").append(printer.renderType(descriptor.type))
            // Any extra bounds come after the type.
            printer.renderWhereSuffix(builder, descriptor.typeParameters)
        }
    }
}
