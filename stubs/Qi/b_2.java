// Stand-in for Qi.b_2, an obfuscated interface of kotlin-reflect: an annotation descriptor.
package Qi;

public interface b_2 {
}
