package pipe

import android.content.Context

/** All a pipe is built from. */
class PipeConfig(
    @JvmField val context: Context,
    @JvmField val threadSetup: ThreadSetup,
    @JvmField val environment: Environment,
)
