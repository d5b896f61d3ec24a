// Stand-in for yb.p0_2, an obfuscated class of Airship's layout support: a floating end icon of a
// text field.
package yb;

public final class p0_2 {
    public final Ab.C_2 icon;

    public p0_2(Ab.C_2 icon) {
        this.icon = icon;
    }
}
