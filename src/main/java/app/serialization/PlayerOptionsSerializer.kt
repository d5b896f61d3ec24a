/*
 * Encodes and decodes PlayerSettingsResponse by hand with kotlinx.serialization, element by
 * element against one class descriptor. The descriptor fixes sixteen elements whose positions are
 * the indices used by both serialize and deserialize. An element's place, its kind and the
 * constructor argument order must therefore change together. Decoding fills an array of values and
 * a matching array of seen flags. It checks the required fields after the structure ends, then
 * casts each value back into the constructor.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import player.settings.PlayerSettingsResponse

/**
 * The serializer of the player's settings as the server sends them (PlayerSettingsResponse), field
 * by field in declaration order; resumePosition may be missing (then 0), every other field is
 * required, and the nullable ones may be null.
 */
object PlayerOptionsSerializer : KSerializer<PlayerSettingsResponse> {
    /**
     * Shared nullable serializers. Decoding uses them for the nullable elements, so an explicit
     * null in the input is accepted.
     */
    private val nullableString = String.serializer().nullable
    private val nullableLong = Long.serializer().nullable

    /**
     * Formats such as JSON read and write the serial name and element names given here, and the
     * order here gives each element's index.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("player.settings.PlayerSettingsResponse") {
        element("thumbnailUrl", String.serializer().descriptor)
        element("controls", String.serializer().descriptor)
        element("keyColor", String.serializer().descriptor)
        element("captionsFontSize", Int.serializer().descriptor)
        element("captionsFontColor", nullableString.descriptor)
        element("captionsBackgroundColor", nullableString.descriptor)
        element("uiLanguage", String.serializer().descriptor)
        element("showHeatmap", Boolean.serializer().descriptor)
        element("fontFamily", String.serializer().descriptor)
        element("playbackSpeeds", nullableString.descriptor)
        element("drmEnabled", Boolean.serializer().descriptor)
        element("vastTagUrl", nullableString.descriptor)
        element("captionsPath", String.serializer().descriptor)
        element("seekPath", String.serializer().descriptor)
        element("videoUrl", String.serializer().descriptor)
        // Only this element is optional. The others must appear, even the nullable ones, which may
        // carry null.
        element("resumePosition", nullableLong.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: PlayerSettingsResponse) {
        val out = encoder.beginStructure(descriptor)
        out.encodeStringElement(descriptor, 0, value.thumbnailUrl)
        out.encodeStringElement(descriptor, 1, value.controls)
        out.encodeStringElement(descriptor, 2, value.keyColor)
        out.encodeIntElement(descriptor, 3, value.captionsFontSize)
        out.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.captionsFontColor)
        out.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.captionsBackgroundColor)
        out.encodeStringElement(descriptor, 6, value.uiLanguage)
        out.encodeBooleanElement(descriptor, 7, value.showHeatmap)
        out.encodeStringElement(descriptor, 8, value.fontFamily)
        out.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.playbackSpeeds)
        out.encodeBooleanElement(descriptor, 10, value.drmEnabled)
        out.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.vastTagUrl)
        out.encodeStringElement(descriptor, 12, value.captionsPath)
        out.encodeStringElement(descriptor, 13, value.seekPath)
        out.encodeStringElement(descriptor, 14, value.videoUrl)
        // The default (0) is left out, as a generated serializer leaves defaults out.
        if (value.resumePosition != 0L) {
            out.encodeNullableSerializableElement(descriptor, 15, Long.serializer(), value.resumePosition)
        }
        out.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerSettingsResponse {
        // Sixteen slots, one per element index. seen tells a decoded null apart from a missing
        // element.
        val values = arrayOfNulls<Any>(16)
        val seen = BooleanArray(16)
        val input = decoder.beginStructure(descriptor)
        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            // The specific indices must come before the in 0..14 branch, which decodes every
            // remaining index as a String; if that branch came first, it would read the Int and
            // Boolean fields as strings. Any index past 15, such as a format's unknown-name
            // marker, ends in the SerializationException branch.
            values[index] = when (index) {
                3 -> input.decodeIntElement(descriptor, index)
                7, 10 -> input.decodeBooleanElement(descriptor, index)
                4, 5, 9, 11 -> input.decodeNullableSerializableElement(descriptor, index, nullableString)
                15 -> input.decodeNullableSerializableElement(descriptor, index, nullableLong)
                in 0..14 -> input.decodeStringElement(descriptor, index)
                else -> throw SerializationException("Unexpected index $index")
            }
            seen[index] = true
        }
        // The whole object is read before any required field is checked.
        input.endStructure(descriptor)
        // Indices 0 to 14 are required. E.g. input without captionsFontColor throws "Field
        // 'captionsFontColor' is required ..." even though its type is nullable.
        for (index in 0 until 15) {
            if (!seen[index]) {
                throw SerializationException("Field '${descriptor.getElementName(index)}' is required for type with serial name '${descriptor.serialName}', but it was missing")
            }
        }
        // An element 15 seen with null passes null; a missing one passes 0L.
        return PlayerSettingsResponse(
            values[0] as String,
            values[1] as String,
            values[2] as String,
            values[3] as Int,
            values[4] as String?,
            values[5] as String?,
            values[6] as String,
            values[7] as Boolean,
            values[8] as String,
            values[9] as String?,
            values[10] as Boolean,
            values[11] as String?,
            values[12] as String,
            values[13] as String,
            values[14] as String,
            if (seen[15]) values[15] as Long? else 0L,
        )
    }
}
