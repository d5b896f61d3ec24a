/*
 * Wraps one platform MediaCodec.CryptoInfo, made with the wrapper and kept for its lifetime.
 */
package decoder

import android.media.MediaCodec

/** The encryption of one sample, as the platform codec takes it in [frameworkInfo]. */
class CryptoInfo {
    val frameworkInfo = MediaCodec.CryptoInfo()
}
