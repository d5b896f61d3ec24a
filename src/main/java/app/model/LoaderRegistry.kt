/*
 * Keeps loader factories in the order they were added and answers which loader handles a given
 * model.
 */
package app.model

/** The model loader factories, in the order they were added; loaderFor builds the first that handles a model. */
class LoaderRegistry {
    private val factories = ArrayList<LoaderFactory>()

    fun append(factory: LoaderFactory) {
        factories += factory
    }

    /**
     * Builds loaders lazily in append order and stops at the first one that handles model. Each
     * call builds new loaders, and null means none handles it.
     */
    fun loaderFor(model: Any): ModelLoader? =
        factories.asSequence().map { it.build(this) }.firstOrNull { it.handles(model) }
}
