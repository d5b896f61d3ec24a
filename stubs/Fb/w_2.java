// Stand-in for Fb.w_2, an obfuscated interface of Material's internals: a marker the dispatcher
// carries; none of its members is called here.
package Fb;

public interface w_2 {
}
