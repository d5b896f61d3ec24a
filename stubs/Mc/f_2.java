// Stand-in for Mc.f_2, an obfuscated enum of Airship's permissions: a permission's status.
package Mc;

public enum f_2 {
    GRANTED,
    DENIED,
    NOT_DETERMINED
}
