// Stand-in for Pi.f_2, an obfuscated interface of kotlin-reflect: a class descriptor.
package Pi;

public interface f_2 {
}
