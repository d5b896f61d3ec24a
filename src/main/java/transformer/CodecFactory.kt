/*
 * Callers can ask whether each kind of track needs encoding before creating an encoder, and both
 * create methods accept a null format and a null log session id.
 */
package transformer

import android.media.metrics.LogSessionId
import media.Format

/** Makes encoders, and tells whether audio and video need encoding. */
interface CodecFactory {
    fun audioNeedsEncoding(): Boolean

    fun videoNeedsEncoding(): Boolean

    fun createForAudioEncoding(format: Format?, logSessionId: LogSessionId?): Codec

    fun createForVideoEncoding(format: Format?, logSessionId: LogSessionId?): Codec
}
