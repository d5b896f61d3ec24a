package contexts

import lazyvalues.LazyHolder

/** The context types are resolved in: its [components], the type parameter resolver, and [delegate] giving its defaults. */
class ResolutionContext(val components: Any?, val resolver: Any?, val delegate: LazyHolder) {
    /** The annotations that apply to what is resolved here. */
    var annotations: List<Any?> = emptyList()
}
