// Stand-in for G4.r_2, an obfuscated interface of an outside library (an AAR): a function of one
// value.
package G4;

public interface r_2 {
    Object apply(Object value);
}
