// Stand-in for ZXing's QRCodeDecoderMetaData under its obfuscated name Ik.m_2: present when the
// code was read mirrored.
package Ik;

public final class m_2 {
    public final boolean mirrored;

    public m_2(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /** Encodes the cues of one sample and its duration into bytes: the duration, the count, then each cue's text. */
    public static byte[] n(long durationUs, ha.g0_2 cues) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.DataOutputStream out = new java.io.DataOutputStream(bytes)) {
            out.writeLong(durationUs);
            out.writeInt(cues.size());
            for (Object cue : cues) {
                out.writeUTF(String.valueOf(cue));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
