// Stand-in for nj.f_2, an obfuscated class of kotlin-reflect: a version of Kotlin's JVM metadata
// (major, minor, patch); g the version this reflection reads, b whether a version can be read by it
// (strict versions only when equal or older, others up to one minor version newer).
package nj;

public final class f_2 {
    public static final f_2 g = new f_2(new int[] {2, 2, 0}, false);

    public final int[] numbers;
    public final boolean strict;

    public f_2(int[] numbers, boolean strict) {
        this.numbers = numbers;
        this.strict = strict;
    }

    private int part(int index) {
        return index < numbers.length ? numbers[index] : 0;
    }

    public boolean b(f_2 reader) {
        int major = part(0);
        int minor = part(1);
        // A major version of 0 passes this check, unlike kotlin-reflect, which also rejects 0.x
        // metadata.
        if (major == 1 && minor == 0) {
            return false;
        }
        if (strict) {
            return major < reader.part(0) || (major == reader.part(0) && minor <= reader.part(1));
        }
        return major < reader.part(0) || (major == reader.part(0) && minor <= reader.part(1) + 1);
    }

    @Override
    public String toString() {
        return part(0) + "." + part(1) + "." + part(2);
    }
}
