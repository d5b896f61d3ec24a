/*
 * Extends the standard Flutter codec with two custom types: ToggleMessage under type byte 129 and
 * IsEnabledMessage under 130. Each is sent as a one-element list holding its nullable Boolean
 * value.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class WakelockPlusMessageCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            129.toByte() -> {
                // A payload that is not a list decodes to null instead of a message.
                return (readValue(buffer) as? List<Any?>)?.let {
                    ToggleMessage(
                        value = it[0] as Boolean?
                    )
                }
            }
            130.toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    IsEnabledMessage(
                        value = it[0] as Boolean?
                    )
                }
            }
            else -> super.readValueOfType(type, buffer)
        }
    }
    /**
     * Writing mirrors reading: the type byte goes first, then the list, so readValueOfType can
     * rebuild the object; every other value is left to the standard codec.
     */
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is ToggleMessage -> {
                stream.write(129)
                writeValue(stream, listOf(value.value))
            }
            is IsEnabledMessage -> {
                stream.write(130)
                writeValue(stream, listOf(value.value))
            }
            else -> super.writeValue(stream, value)
        }
    }
}
