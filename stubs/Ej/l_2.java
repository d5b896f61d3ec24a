// Stand-in for Ej.l_2, an obfuscated class of kotlin-reflect: the storage manager its lazy values
// are made under (one lock).
package Ej;

public final class l_2 {
    public final Object lock = new Object();
}
