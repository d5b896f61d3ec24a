/*
 * Two toggle styles. ENTRIES is built from values() once, when the class loads, and keeps
 * declaration order.
 */
package app.model;

/** How a banner's toggle is drawn: as a switch or as a check box. */
public enum Style {
    SWITCH,
    CHECKBOX;

    /** The constants in declaration order, as Kotlin's entries gives them. */
    public static final T9.e_2 ENTRIES = new T9.e_2(values());
}
