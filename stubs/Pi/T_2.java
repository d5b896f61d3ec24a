// Stand-in for Pi.T_2, an obfuscated interface of kotlin-reflect: the descriptor of a type parameter;
// k gives its declared variance.
package Pi;

public interface T_2 {
    Fj.g0_2 k();
}
