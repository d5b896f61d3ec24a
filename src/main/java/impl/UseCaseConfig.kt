/*
 * Declares access to a use case's config and capture type, plus the option keys under which those
 * settings are stored.
 */
package impl

import app.dispatch5.Option

/** The settings of one camera use case and what it captures. */
interface UseCaseConfig {
    fun getConfig(): Config

    fun getCaptureType(): CaptureType

    companion object {
        /** What puts the use case's options into its capture session's config. */
        @JvmField
        val OPTION_SESSION_CONFIG_UNPACKER: Option<Any> =
            Option.create("camerax.core.useCase.sessionConfigUnpacker", Any::class.java)

        @JvmField
        val OPTION_CAPTURE_TYPE: Option<CaptureType> =
            Option.create("camerax.core.useCase.captureType", CaptureType::class.java)
    }
}
