// Stand-in for x1.e_2, the obfuscated name of Compose UI's DrawModifier (an AAR): a modifier element
// that draws its node; i draws it in the given content draw scope.
package x1;

public interface e_2 {
    void i(T1.H_2 scope);
}
