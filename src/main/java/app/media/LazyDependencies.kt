package app.media

/** Marks a component whose dependencies are made only when first asked for. */
interface LazyDependencies
