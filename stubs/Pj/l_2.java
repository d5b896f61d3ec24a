// Stand-in for Pj.l_2, an obfuscated class of kotlin-reflect: the metadata version classes are
// read with; j takes it from the deserialization configuration (an int array, or this already).
package Pj;

import java.util.Arrays;

public final class l_2 {
    public final int[] parts;

    private l_2(int[] parts) {
        this.parts = parts;
    }

    public static l_2 j(Object configuration) {
        if (configuration instanceof l_2) {
            return (l_2) configuration;
        }
        return new l_2(configuration instanceof int[] ? (int[]) configuration : new int[] {2, 0, 0});
    }

    @Override
    public String toString() {
        return Arrays.toString(parts);
    }
}
