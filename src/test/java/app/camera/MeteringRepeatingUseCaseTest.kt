/*
 * Checks the config of MeteringRepeatingUseCase. Its target is named MeteringRepeating, it has the
 * METERING_REPEATING capture type, and it uses DefaultSessionOptionsUnpacker; its input format is
 * ImageFormat.PRIVATE.
 */
package app.camera

import adapter.DefaultSessionOptionsUnpacker
import app.dispatch5.UseCaseType
import impl.UseCaseConfig
import options.TargetConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class MeteringRepeatingUseCaseTest {
    @Test
    fun theMeteringStreamIsAPrivateFormatStreamNamedForItsType() {
        val useCase = MeteringRepeatingUseCase()
        val config = useCase.getConfig()
        assertEquals("MeteringRepeating", config.retrieve(TargetConfig.OPTION_TARGET_NAME))
        assertEquals(UseCaseType.METERING_REPEATING, config.retrieve(UseCaseConfig.OPTION_CAPTURE_TYPE))
        assertSame(DefaultSessionOptionsUnpacker, config.retrieve(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER))
        // The capture type stored in the config must match the one getCaptureType returns.
        assertEquals(useCase.getCaptureType(), config.retrieve(UseCaseConfig.OPTION_CAPTURE_TYPE))
        assertEquals(android.graphics.ImageFormat.PRIVATE, useCase.getInputFormat())
    }
}
