/*
 * Implements a constructor reached through a type alias, whose state stays unset until initialize
 * fills it. The constructor records the alias, the constructor it wraps, the copy source and the
 * origin kind. Every later property is written only by initialize, because the setters are
 * private. Before initialize runs, the receivers and returnType read null and the parameter lists
 * read empty.
 */
package app.descriptors.impl

import app.descriptors.Modality
import app.descriptors.annotations.Annotations
import storage.StorageManager
import types.KotlinType

/**
 * A constructor reached through [typeAliasDescriptor], made from [underlyingConstructor]; [original] is
 * the constructor it was copied from. Its receivers, parameters and type are set by [initialize].
 */
class ClassConstructorDescriptorImpl(
    val storageManager: StorageManager,
    val typeAliasDescriptor: TypeAliasDescriptor,
    val underlyingConstructor: ClassConstructorDescriptor,
    val original: ClassConstructorDescriptorImpl?,
    override val annotations: Annotations,
    override val kind: CallableDescriptor.Kind,
    val source: Any?,
) : ClassConstructorDescriptor {
    /**
     * Null both before initialize and when the constructor has no dispatch receiver.
     */
    override var dispatchReceiverParameter: ReceiverParameter? = null
        private set
    var extensionReceiverParameter: ReceiverParameter? = null
        private set
    private var contextReceivers: List<ReceiverParameter> = emptyList()
    var typeParameters: List<Any> = emptyList()
        private set
    private var valueParameters: List<Any> = emptyList()
    var returnType: KotlinType? = null
        private set
    var modality: Modality? = null
        private set
    var visibility: String? = null
        private set

    override fun getContextReceiverParameters(): List<ReceiverParameter> = contextReceivers

    fun getValueParameters(): List<Any> = valueParameters

    /**
     * Sets every receiver, parameter, type, modality and visibility field in one call and returns
     * this, so construction and initialization can be chained. A second call replaces all of them.
     */
    fun initialize(
        extensionReceiver: ReceiverParameter?,
        dispatchReceiver: ReceiverParameter?,
        contextReceivers: List<ReceiverParameter?>,
        typeParameters: List<Any>,
        valueParameters: List<Any>,
        returnType: KotlinType,
        modality: Modality,
        visibility: String,
    ): ClassConstructorDescriptorImpl {
        extensionReceiverParameter = extensionReceiver
        dispatchReceiverParameter = dispatchReceiver
        // Null entries are dropped: a list of a, null and b is stored as a and b, so
        // getContextReceiverParameters never yields null.
        this.contextReceivers = contextReceivers.filterNotNull()
        // Copied, so later changes to the caller's list do not reach this descriptor.
        this.typeParameters = typeParameters.toList()
        this.valueParameters = valueParameters.toList()
        this.returnType = returnType
        this.modality = modality
        this.visibility = visibility
        return this
    }
}
