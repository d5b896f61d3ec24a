/*
 * As a data class, equality and hashing use all four fields. Two entries with the same type and
 * index but different flags are therefore different, which matters wherever they are list or set
 * members.
 */
package us.zoom.proguard

/**
 * An item of the 3D avatar list: the type (the native side's path) and index of its data; [custom]
 * for an avatar the user made, [customized] for the list's entry that makes a new one.
 */
data class AvatarElement(
    private val type: Int,
    private val index: Int,
    private val custom: Boolean = false,
    private val customized: Boolean = false,
) {
    fun getType(): Int = type

    fun getIndex(): Int = index

    fun isCustom(): Boolean = custom

    fun isCustomized(): Boolean = customized
}
