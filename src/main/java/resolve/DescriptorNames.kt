package resolve

import descriptors.CallableMember

/** Fully qualified names of declarations. */
object DescriptorNames {
    /** The container's name and the member's, joined by a dot ("kotlin.collections.List.size"). */
    @JvmStatic
    fun fqNameOf(member: CallableMember): String =
        if (member.containerFqName.isEmpty()) member.name else member.containerFqName + "." + member.name
}
