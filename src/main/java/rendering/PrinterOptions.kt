/*
 * Holds every printer setting as a PrinterOption object typed Any, each with a default value.
 * Readers cast the value themselves, so a value of the wrong type fails only at the reader's cast.
 * DescriptorPrinter reads an option by passing the option object together with a fixed index into
 * PROPERTIES. When adding an option, place its val and its PROPERTIES entry at matching positions
 * and keep existing indices unchanged. lock is one-way and turns away any later write made through
 * a PrinterOption with this object as the receiver.
 */
package rendering

import kotlin.reflect.KProperty

/**
 * The settings of a [DescriptorPrinter]. Each is a [PrinterOption] read with its entry of [PROPERTIES]
 * (the same index as its place here); once [lock] is called none may change.
 */
class PrinterOptions {
    /**
     * Only lock changes this flag, and only from false to true.
     */
    var isLocked = false
        private set

    /** Types are written with their package. */
    val fullyQualifiedNames = PrinterOption<Any>(false)
    /**
     * Defaults to true, as does the option below.
     */
    val withDefinedIn = PrinterOption<Any>(true)
    val withSourceFileForTopLevel = PrinterOption<Any>(true)
    /** The kinds of modifier written. */
    val modifiers = PrinterOption<Any>(PrinterModifier.entries.toSet())
    /** Start at the declaration's name: no annotations, modifiers or keyword. */
    val startFromName = PrinterOption<Any>(false)
    /** Functions start at the fun keyword. */
    val startFromFunKeyword = PrinterOption<Any>(false)
    /** Compiler-made markers are written as comments. */
    val debugMode = PrinterOption<Any>(false)
    /** Classes are followed by their primary constructor. */
    val renderPrimaryConstructor = PrinterOption<Any>(false)
    /**
     * Defaults to false, as does enhancedTypes below.
     */
    val verbose = PrinterOption<Any>(false)
    /** A Unit return type is written. */
    val renderUnitReturnType = PrinterOption<Any>(true)
    /** No return type is written. */
    val withoutReturnType = PrinterOption<Any>(false)
    val enhancedTypes = PrinterOption<Any>(false)
    /** public is written. */
    val renderDefaultVisibility = PrinterOption<Any>(true)
    /** A sealed class's constructors show their visibility. */
    val renderSealedVisibility = PrinterOption<Any>(true)
    /** final is written. */
    val renderDefaultModality = PrinterOption<Any>(true)
    /** Secondary constructors show the this(...) call. */
    val renderConstructorDelegation = PrinterOption<Any>(false)
    /**
     * These four default to false and sit at indices 16 to 19 of PROPERTIES.
     */
    val renderPrimaryConstructorParametersAsProperties = PrinterOption<Any>(false)
    val actualPropertiesInPrimaryConstructor = PrinterOption<Any>(false)
    val uninferredTypeParameterAsName = PrinterOption<Any>(false)
    val includePropertyConstant = PrinterOption<Any>(false)
    /** No type parameters are written. */
    val withoutTypeParameters = PrinterOption<Any>(false)
    /** Classes are written without their supertypes. */
    val withoutSuperTypes = PrinterOption<Any>(false)
    /**
     * Defaults to false; index 22 in PROPERTIES.
     */
    val normalizeTypes = PrinterOption<Any>(false)
    /** Parameters with a default show = .... */
    val renderDefaultParameterValues = PrinterOption<Any>(true)
    /** Constructors show their class's name and type parameters. */
    val renderConstructorClassName = PrinterOption<Any>(false)
    val renderOverrideModifier = PrinterOption<Any>(true)
    /** Parameters are written with their names. */
    val renderValueParameterNames = PrinterOption<Any>(true)
    /** Keywords are written in bold HTML. */
    val htmlFormat = PrinterOption<Any>(false)
    /**
     * Defaults to true; index 28 in PROPERTIES.
     */
    val renderParameterNamesInBackticks = PrinterOption<Any>(true)
    /** An extension's receiver is written after the name: foo on String. */
    val receiverAfterName = PrinterOption<Any>(false)
    /** Companion objects show the class they belong to. */
    val renderCompanionObjectName = PrinterOption<Any>(false)
    /** How getters and setters are written. */
    val accessorRenderingMode = PrinterOption<Any>(AccessorRenderingMode.DEBUG)
    /**
     * Defaults to false; index 32 in PROPERTIES.
     */
    val renderDefaultAnnotationArguments = PrinterOption<Any>(false)
    /** Each annotation ends with a line break. */
    val eachAnnotationOnNewLine = PrinterOption<Any>(false)
    /** Annotations (fully qualified) that are not written. */
    val excludedAnnotationClasses = PrinterOption<Any>(emptySet<String>())
    /**
     * Defaults to an empty set, like excludedAnnotationClasses above.
     */
    val excludedTypeAnnotationClasses = PrinterOption<Any>(emptySet<String>())
    /**
     * Both of these default to false.
     */
    val renderAnnotationArguments = PrinterOption<Any>(false)
    val renderTypeAnnotations = PrinterOption<Any>(false)
    /** operator and infix are repeated on overrides. */
    val renderOverriddenModifiers = PrinterOption<Any>(false)
    /** The constructor keyword is written for primary constructors. */
    val renderConstructorKeyword = PrinterOption<Any>(true)
    /**
     * Defaults to true, while the option below defaults to false.
     */
    val renderUnabbreviatedType = PrinterOption<Any>(true)
    val renderTypeExpansions = PrinterOption<Any>(false)
    /** All function modifiers are written, not only suspend. */
    val renderAllModifiers = PrinterOption<Any>(true)

    /**
     * Nothing sets isLocked back to false, so after this call every later PrinterOption.setValue
     * with this object as the receiver fails its check with IllegalStateException.
     */
    fun lock() {
        isLocked = true
    }

    /**
     * The entries are KProperty references to the PrinterOption-valued vals, and their order must
     * match the fixed indices DescriptorPrinter passes; for example, htmlFormat is read with 27
     * and receiverAfterName with 29.
     */
    companion object {
        /** The options in the order they are declared, as properties to read them with. */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = arrayOf(
            PrinterOptions::fullyQualifiedNames,
            PrinterOptions::withDefinedIn,
            PrinterOptions::withSourceFileForTopLevel,
            PrinterOptions::modifiers,
            PrinterOptions::startFromName,
            PrinterOptions::startFromFunKeyword,
            PrinterOptions::debugMode,
            PrinterOptions::renderPrimaryConstructor,
            PrinterOptions::verbose,
            PrinterOptions::renderUnitReturnType,
            PrinterOptions::withoutReturnType,
            PrinterOptions::enhancedTypes,
            PrinterOptions::renderDefaultVisibility,
            PrinterOptions::renderSealedVisibility,
            PrinterOptions::renderDefaultModality,
            PrinterOptions::renderConstructorDelegation,
            PrinterOptions::renderPrimaryConstructorParametersAsProperties,
            PrinterOptions::actualPropertiesInPrimaryConstructor,
            PrinterOptions::uninferredTypeParameterAsName,
            PrinterOptions::includePropertyConstant,
            PrinterOptions::withoutTypeParameters,
            PrinterOptions::withoutSuperTypes,
            PrinterOptions::normalizeTypes,
            PrinterOptions::renderDefaultParameterValues,
            PrinterOptions::renderConstructorClassName,
            PrinterOptions::renderOverrideModifier,
            PrinterOptions::renderValueParameterNames,
            PrinterOptions::htmlFormat,
            PrinterOptions::renderParameterNamesInBackticks,
            PrinterOptions::receiverAfterName,
            PrinterOptions::renderCompanionObjectName,
            PrinterOptions::accessorRenderingMode,
            PrinterOptions::renderDefaultAnnotationArguments,
            PrinterOptions::eachAnnotationOnNewLine,
            PrinterOptions::excludedAnnotationClasses,
            PrinterOptions::excludedTypeAnnotationClasses,
            PrinterOptions::renderAnnotationArguments,
            PrinterOptions::renderTypeAnnotations,
            PrinterOptions::renderOverriddenModifiers,
            PrinterOptions::renderConstructorKeyword,
            PrinterOptions::renderUnabbreviatedType,
            PrinterOptions::renderTypeExpansions,
            PrinterOptions::renderAllModifiers,
        )
    }
}
