/*
 * Only the name, parameters and return type come through the constructor. Every modifier is a
 * mutable property starting at its plain default (public, final, not external, not suspend and so
 * on), so whoever builds one sets what differs after construction and a printer reads the result.
 * It meets MemberDeclaration by overriding the shared modifiers as vars.
 */
package descriptors

import app.descriptors.Modality
import names.Name
import types.KotlinType

/**
 * A function: its parameters, return type (null when not yet known) and modifiers. Flags are set
 * by whoever builds the descriptor.
 */
open class FunctionDescriptor(
    override val name: Name,
    val valueParameters: List<ValueParameter>,
    val returnType: KotlinType?,
) : MemberDeclaration {
    override var annotations: List<String> = emptyList()
    override var visibility: DescriptorVisibility = DescriptorVisibility.PUBLIC
    override var modality: Modality = Modality.FINAL
    override var isExternal = false
    override var isExpect = false
    override var isActual = false
    var typeParameters: List<TypeParameter> = emptyList()
    var contextReceiverParameters: List<KotlinType> = emptyList()

    /** The receiver type of an extension function. */
    var extensionReceiverType: KotlinType? = null
    var overriddenDescriptors: Collection<FunctionDescriptor> = emptyList()
    var isOperator = false
    var isInfix = false
    var isTailrec = false
    var isSuspend = false
    var isInline = false

    /** Made by the compiler as an override of a supertype's member, not declared. */
    var isFakeOverride = false
    var isHiddenToOvercomeSignatureClash = false
    var isHiddenForResolutionEverywhereBesideSupercalls = false

    /** Parameter names were made up (read from bytecode without names). */
    var generatedParameterNames = false

    /**
     * Reports the generatedParameterNames property, so setting that property is what changes this
     * answer.
     */
    fun hasGeneratedParameterNames(): Boolean = generatedParameterNames
}
