package refinement

/** Refines types for the module that uses them. */
interface TypeRefiner
