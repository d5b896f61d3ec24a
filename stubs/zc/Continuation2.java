// Stand-in for an obfuscated interface of Airship's support code (not published under this name)
// that flags.AbstractFetchConfig and app.core2.BaseTask implement. Nothing in the program calls a
// member through it, so it declares none.
package zc;

public interface Continuation2 {
}
