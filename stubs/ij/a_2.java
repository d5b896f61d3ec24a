// Stand-in for ij.a_2, an obfuscated enum of kotlin-reflect: the kind a Kotlin class file's header
// names (its @Metadata k: 1 class, 2 file facade, 3 synthetic class, 4 multi-file class, 5 part).
package ij;

public enum a_2 {
    UNKNOWN, CLASS, FILE_FACADE, SYNTHETIC_CLASS, MULTIFILE_CLASS, MULTIFILE_CLASS_PART;

    public static a_2 of(int k) {
        return k >= 1 && k <= 5 ? values()[k] : UNKNOWN;
    }
}
