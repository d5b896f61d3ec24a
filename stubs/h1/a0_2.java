// Stand-in for h1.a0_2, the obfuscated name of Compose runtime's mutable state (a value that
// readers observe). Only the members the code calls are here.
package h1;

public interface a0_2 extends Y0_2 {
    Object getValue();

    void setValue(Object value);
}
