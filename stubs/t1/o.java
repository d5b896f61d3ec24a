// Stand-in for t1.o, the obfuscated Modifier of Compose UI: a list of the elements chained onto
// it; a is the empty Modifier.
package t1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class o implements androidx.compose.ui.Modifier {
    public static final o a = new o(Collections.emptyList());

    public final List<Object> elements;

    private o(List<Object> elements) {
        this.elements = elements;
    }

    /** This modifier followed by element. */
    public o then(Object element) {
        List<Object> next = new ArrayList<>(elements);
        next.add(element);
        return new o(Collections.unmodifiableList(next));
    }
    @Override
    public List<Object> getElements() {
        return elements;
    }
}
