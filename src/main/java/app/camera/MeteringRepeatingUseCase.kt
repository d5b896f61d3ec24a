/*
 * Supplies a fixed configuration for a metering-repeating use case. A mutable options bundle is
 * filled once at construction with the session unpacker, the target name and the capture type, and
 * getConfig returns that same bundle instance.
 */
package app.camera

import adapter.DefaultSessionOptionsUnpacker
import impl.CaptureType
import impl.Config
import impl.ImageInputConfig
import impl.MutableOptionsBundle
import impl.UseCaseConfig
import options.TargetConfig

class MeteringRepeatingUseCase : UseCaseConfig, ImageInputConfig {
    @JvmField
    val orderedCoats: MutableOptionsBundle =
        MutableOptionsBundle.create().apply {
            this.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, DefaultSessionOptionsUnpacker)
            this.insertOption(TargetConfig.OPTION_TARGET_NAME, "MeteringRepeating")
            this.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, CaptureType.METERING_REPEATING)
        }
    override fun getConfig(): Config{
        return orderedCoats
    }
    /**
     * Returns the constant directly instead of reading the bundle, so it must be kept equal to the
     * capture type option inserted above.
     */
    override fun getCaptureType(): CaptureType{
        return CaptureType.METERING_REPEATING
    }
    override fun getInputFormat(): Int{
        // ImageFormat.PRIVATE
        return 34
    }
}
