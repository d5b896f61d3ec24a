// Stand-in for X.e_2, an obfuscated single-purpose interface of a bundled library: a resource that
// can be closed (close) and a plain callback (e).
package X;

public interface e_2 {
    void close();

    void e();
}
