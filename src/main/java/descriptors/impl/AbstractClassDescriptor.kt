/*
 * Describes a class as a mutable record: flags and lists are set after construction, supertypes
 * are appended to typeConstructor, and defaultType derives its name by walking
 * containingDeclaration outward.
 */
package descriptors.impl

import app.descriptors.Modality
import descriptors.ClassKind
import descriptors.DescriptorVisibility
import descriptors.MemberDeclaration
import descriptors.TypeParameter
import names.Name
import types.ClassType
import types.KotlinType

/**
 * A class, interface, object or enum entry. [containingDeclaration] is the class it is nested in;
 * [defaultType] is its type with its own parameters, and its supertypes are in [typeConstructor].
 */
open class AbstractClassDescriptor(
    override val name: Name,
    val kind: ClassKind,
    val containingDeclaration: AbstractClassDescriptor? = null,
) : MemberDeclaration {
    override var annotations: List<String> = emptyList()
    override var visibility: DescriptorVisibility = DescriptorVisibility.PUBLIC
    /**
     * Chosen once from kind at construction: an interface starts abstract and every other kind
     * final; a caller may change it later.
     */
    override var modality: Modality = if (kind == ClassKind.INTERFACE) Modality.ABSTRACT else Modality.FINAL
    override var isExternal = false
    override var isExpect = false
    override var isActual = false
    var isInner = false
    var isData = false
    var isInline = false
    var isValue = false
    var isFun = false
    var isCompanionObject = false
    var contextReceivers: List<KotlinType> = emptyList()
    var declaredTypeParameters: List<TypeParameter> = emptyList()
    /**
     * Stays null until a caller assigns one.
     */
    var primaryConstructor: ConstructorDescriptorImpl? = null
    val typeConstructor = SupertypeList()

    /** The class's type, named by its nesting: Outer.Inner. */
    open val defaultType: KotlinType
        get() = ClassType(names.FqName(qualifiedName()))

    /**
     * Recurses through the enclosing classes: Inner in Middle in Outer gives "Outer.Middle.Inner";
     * a top-level class gives its own name.
     */
    private fun qualifiedName(): String =
        containingDeclaration?.let { it.qualifiedName() + "." + name.asString() } ?: name.asString()

    /** What the class's type is made from: its supertypes, added as they are resolved. */
    class SupertypeList {
        // Starts empty; its order is the order the supertypes were added.
        val supertypes: MutableList<KotlinType> = ArrayList()
    }
}
