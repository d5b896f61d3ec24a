package descriptors

import lookup.NoLookupLocation
import names.Name

/** The declarations of a package or class, found by name. */
interface MemberScope {
    /** The class or type alias named [name], or null. */
    fun getContributedClassifier(name: Name, location: NoLookupLocation): Any?
}
