// Stand-in for j7.j_2, an obfuscated type of a Compose menu (not published under this name): the
// content of a menu entry, which a() emits.
package j7;

public interface j_2 {
    void a();
}
