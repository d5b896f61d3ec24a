/*
 * Describes an operator invoke function whose value parameter names can be taken from their types.
 * It is built with empty annotations and no source, and its copies keep the suspend flag.
 * substitute first lets the superclass produce a substituted copy, then renames that copy's
 * parameters using names extracted from their types. The renaming goes through
 * updateMetadataAndSubstitutedCopy, which builds new parameters and runs a second substitution
 * with an empty substitutor, keeping the original descriptor.
 */
package descriptors.impl

import annotations.AnnotationDefaults
import annotations.Annotations

import declarations.CopyBuilder
import declarations.FunctionDescriptorImpl
import declarations.SimpleFunctionDescriptorImpl

import naming.Name

import operators.OperatorNames

import symbols.CallableKind
import symbols.DeclarationDescriptor
import symbols.FunctionDescriptor
import symbols.SourceElement

import typenames.ParameterNameExtractor

import types.TypeSubstitutor

class CopyableConstructorDescriptor(
    containingDeclaration: DeclarationDescriptor,
    original: CopyableConstructorDescriptor?,
    kind: CallableKind,
    isSuspend: Boolean,
) : SimpleFunctionDescriptorImpl(
    containingDeclaration,
    original,
    AnnotationDefaults.EMPTY,
    OperatorNames.INVOKE,
    kind,
    SourceElement.NO_SOURCE,
) {
    /**
     * Every instance is an operator, and its parameter names are flagged as not stable.
     */
    init {
        this.isOperator = true
        this.isSuspend = isSuspend
        this.hasStableParameterNames = false
    }

    /**
     * Each copy is another CopyableConstructorDescriptor with this instance's isSuspend; the
     * source, annotations and newName arguments are not passed on.
     */
    override fun createSubstitutedCopy(
        kind: CallableKind,
        newOwner: DeclarationDescriptor,
        original: FunctionDescriptor?,
        source: SourceElement,
        annotations: Annotations,
        newName: Name?,
    ): FunctionDescriptorImpl =
        CopyableConstructorDescriptor(newOwner, original as CopyableConstructorDescriptor?, kind, isSuspend)

    /**
     * Returns null when the superclass substitution yields null.
     */
    override fun substitute(configuration: CopyBuilder): FunctionDescriptorImpl? {
        val substitutedCopy =
            super.substitute(configuration) as CopyableConstructorDescriptor?
                ?: return null

        val valueParameters = substitutedCopy.getValueParameters()
        // Only parameters whose type carries a parameter name need to be renamed.
        val needsRenaming = valueParameters.any { ParameterNameExtractor.extractParameterName(it.getType()) != null }
        // If no parameter type yields a name, the copy is returned unchanged.
        if (!needsRenaming) return substitutedCopy

        // Names come from the copy's own substituted parameter types. There is
        // one entry per copy parameter, so offset is 0 here.
        val underlyingMetadata = substitutedCopy.computeUnderlyingMetadata(substitutedCopy.getValueParameters())
        val offset = substitutedCopy.getValueParameters().size - underlyingMetadata.size

        // The copy is also kept when every extracted name already equals its parameter's name. A
        // null extracted name differs from any non-null parameter name, so it leads to the update
        // path.
        if (offset == 0 &&
            underlyingMetadata.zip(substitutedCopy.getValueParameters()).all { (underlyingName, param) ->
                underlyingName == param.getName()
            }
        ) {
            return substitutedCopy
        }

        return substitutedCopy.updateMetadataAndSubstitutedCopy(underlyingMetadata, offset)
    }

    private fun updateMetadataAndSubstitutedCopy(
        underlyingMetadata: List<Name?>,
        offset: Int,
    ): FunctionDescriptorImpl {
        val newValueParameters =
            getValueParameters().map { param ->
                var name = param.getName()
                val index = param.index
                // underlyingOffset maps a parameter index into the metadata list, and parameters
                // before the offset keep their names. For example, with offset 1, parameter 0 is
                // skipped and parameter 2 reads entry 1.
                val underlyingOffset = index - offset

                if (underlyingOffset >= 0) {
                    val underlyingName = underlyingMetadata[underlyingOffset]
                    // A null entry leaves the parameter's current name in place.
                    if (underlyingName != null) {
                        name = underlyingName
                    }
                }
                param.copy(this, name, index)
            }

        return newCopyBuilder(TypeSubstitutor.EMPTY).apply {
            // The names count as synthesized when at least one parameter type carried no name.
            hasSynthesizedParameterNames = underlyingMetadata.any { it == null }
            valueParameters = newValueParameters
            // The rebuilt copy keeps this descriptor's original, and the !! throws if the second
            // substitution returns null.
            original = this@CopyableConstructorDescriptor.getOriginal()
        }.let { super.substitute(it)!! }
    }

    private fun computeUnderlyingMetadata(valueParameters: List<*>): List<Name?> =
        substitutedParameters(valueParameters).map { param ->
            ParameterNameExtractor.extractParameterName(param.getType())
        }

    /**
     * Takes the first valueParameters.size parameters of this descriptor; the list's elements are
     * used only for their count. For example, a 2-element list yields this descriptor's parameters
     * 0 and 1.
     */
    private fun substitutedParameters(valueParameters: List<*>) =
        getValueParameters().let { valueParameters.indices.map { index -> getValueParameters()[index] } }

    /**
     * This descriptor is never hidden for a signature clash, external or inline.
     */
    override fun isHiddenToOvercomeSignatureClash(): Boolean =
        false

    override fun isExternal(): Boolean =
        false

    override fun isInline(): Boolean =
        false
}
