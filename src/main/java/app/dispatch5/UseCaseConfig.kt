package app.dispatch5

/** The options every use case's config may hold. */
object UseCaseConfig {
    /** Whether zero-shutter-lag capture is turned off. */
    @JvmField
    val zslDisabled: Option<Boolean> = Option.create("camerax.core.useCase.zslDisabled", Boolean::class.javaObjectType)
}
