// Stand-in for H0.z_2, the obfuscated name of Compose foundation's ColumnScope: the scope of a
// column's children. a gives a child a weight of the column's height left (filling its share).
package H0;

public interface z_2 {
    static androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier modifier, float weight) {
        if (!(weight > 0.0)) {
            I0.a_2.a("invalid weight " + weight + "; must be greater than zero");
        }
        // Always fills; Compose's weight takes a fill argument.
        return modifier.then(new androidx.compose.foundation.layout.LayoutWeightElement(Math.min(weight, Float.MAX_VALUE), true));
    }
}
