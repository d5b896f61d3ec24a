package lookup

/** Where a declaration is looked up from: kotlin-reflect's lookup locations. */
typealias LookupLocation = kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
