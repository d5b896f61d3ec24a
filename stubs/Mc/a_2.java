// Stand-in for Mc.a_2, an obfuscated enum of Airship's permissions: the permissions it asks for.
package Mc;

public enum a_2 {
    DISPLAY_NOTIFICATIONS,
    LOCATION
}
