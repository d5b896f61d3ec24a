// Stand-in for nj.a_2, an obfuscated class of kotlin-reflect: a decodes the strings of serialized
// data (each char a byte, as Kotlin writes them) into bytes.
package nj;

public final class a_2 {
    private a_2() {
    }

    public static byte[] a(String[] strings) {
        int length = 0;
        for (String s : strings) {
            length += s.length();
        }
        byte[] bytes = new byte[length];
        int i = 0;
        for (String s : strings) {
            for (int j = 0; j < s.length(); j++) {
                // Unlike kotlin-reflect, no mode marker is dropped and no 7-bit data is unpacked.
                bytes[i++] = (byte) s.charAt(j);
            }
        }
        return bytes;
    }
}
