package bindings

/**
 * What the camera component is bound to: the lazily built pipe, the camera stack and the data
 * kept from start-up.
 */
class CallItemBinding(
    @JvmField val pipeLazy: Any?,
    @JvmField val cameraStack: Any?,
    @JvmField val startupData: Any?,
)
