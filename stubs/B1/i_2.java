// Stand-in for B1.i_2, an obfuscated interface of Compose's colour support: a function from one
// double to another, as a colour space's transfer functions are.
package B1;

public interface i_2 {
    double b(double x);
}
