// Stand-in for h1.Y0_2, Compose runtime's State (obfuscated name, an AAR): a value readers observe.
package h1;

public interface Y0_2 {
    Object getValue();
}
