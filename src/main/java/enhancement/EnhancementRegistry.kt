/*
 * Keyed by signature in a LinkedHashMap: insertion order is kept, and a repeated signature
 * replaces the earlier entry.
 */
package enhancement

import typeinfo.PredefinedFunctionInfo

/** The known type enhancements of Java functions, by signature ("pkg/Class.name(params)return"). */
class EnhancementRegistry {
    @JvmField
    val signatures: MutableMap<String, PredefinedFunctionInfo> = LinkedHashMap()
}
