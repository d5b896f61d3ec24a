// Stand-in for gj.m_2, an obfuscated class of kotlin-reflect's Java type enhancement: builds the
// enhanced signature of one Java method. a adds a parameter of a type with its qualifiers (one per
// type argument level), b sets the return type with its qualifiers, c sets a primitive return type.
package gj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class m_2 {
    public final String functionName;
    public final List<String> parameters = new ArrayList<>();
    public String returnType = "V";

    public m_2(String functionName) {
        this.functionName = functionName;
    }

    public void a(String type, d_2... qualifiers) {
        parameters.add(type + Arrays.toString(qualifiers));
    }

    public void b(String type, d_2... qualifiers) {
        returnType = type + Arrays.toString(qualifiers);
    }

    public void c(wj.c type) {
        returnType = type.desc;
    }

    @Override
    public String toString() {
        return functionName + "(" + String.join(", ", parameters) + ")" + returnType;
    }
}
