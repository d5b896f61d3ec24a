// Stand-in for Si.o, an obfuscated interface of kotlin-reflect: a named declaration.
package Si;

public interface o {
    oj.f_2 getName();
}
