/*
 * LoaderRegistry passes itself as registry whenever it builds a loader.
 */
package app.model

/** Makes a model loader; registry gives the loaders it may hand work on to. */
interface LoaderFactory {
    fun build(registry: LoaderRegistry?): ModelLoader
}
