package player.predicates

import callbacks.VideoPlayer
import declarations.CheckableOwnerB
import kotlin.jvm.internal.Lambda
import types.ResolvedType

/**
 * Predicate over the declaration behind a type, selected by [mode]:
 * - 0: the declaration is a [CheckableOwnerB] whose owner is a [VideoPlayer]
 * - 1: the declaration is a [VideoPlayer] or a [CheckableOwnerB]
 */
class MediaSourceFilter(arity: Int, @JvmField val mode: Int) : Lambda<Boolean>(arity), (ResolvedType) -> Boolean {

    companion object {

        @JvmField
        val MEDIA_SOURCE_ONLY: MediaSourceFilter = MediaSourceFilter(1, 0)

        @JvmField
        val MEDIA_SOURCE_OR_TYPE: MediaSourceFilter = MediaSourceFilter(1, 1)
    }

    override fun invoke(type: ResolvedType): Boolean {
        when (mode) {
            0 -> {
                val declaration = type.constructorInfo().declaration()
                // Mode 0 needs a CheckableOwnerB whose owner is a VideoPlayer; a null declaration
                // or any other type yields false.
                return declaration is CheckableOwnerB && declaration.owner() is VideoPlayer
            }
            else -> {
                val declaration = type.constructorInfo().declaration()
                // Mode 1, and any mode other than 0, accepts either type directly; a null
                // declaration is false.
                return declaration != null && (declaration is VideoPlayer || declaration is CheckableOwnerB)
            }
        }
    }
}
