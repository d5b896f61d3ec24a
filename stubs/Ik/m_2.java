// Stand-in for ZXing's QRCodeDecoderMetaData under its obfuscated name Ik.m_2: present when the
// code was read mirrored.
package Ik;

public final class m_2 {
    public final boolean mirrored;

    public m_2(boolean mirrored) {
        this.mirrored = mirrored;
    }
}
