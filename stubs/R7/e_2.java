// Stand-in for R7.e_2, an obfuscated class of an outside adaptive-layout library (an AAR): a
// window's layout info.
package R7;

public final class e_2 {
    public final d_2 widthSizeClass;
    public final d_2 heightSizeClass;
    public final z1.c safeValues;
    public final H0.I_2 insets;
    public final c orientation;
    public final b_2 navigationSuiteType;

    public e_2(d_2 widthSizeClass, d_2 heightSizeClass, z1.c safeValues, H0.I_2 insets, c orientation, b_2 navigationSuiteType) {
        this.widthSizeClass = widthSizeClass;
        this.heightSizeClass = heightSizeClass;
        this.safeValues = safeValues;
        this.insets = insets;
        this.orientation = orientation;
        this.navigationSuiteType = navigationSuiteType;
    }
}
