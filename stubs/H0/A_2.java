// Stand-in for H0.A_2, the obfuscated name of Compose foundation's ColumnScopeInstance: b aligns a
// child across the column.
package H0;

import androidx.compose.ui.Modifier;

public final class A_2 implements z_2 {
    public Modifier b(Modifier modifier, t1.c alignment) {
        return modifier.then(alignment);
    }
}
