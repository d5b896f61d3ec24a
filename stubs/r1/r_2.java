// Stand-in for r1.r_2, the obfuscated name of androidx.collection's mutable int-to-int map.
package r1;

public final class r_2 {
}
