// Stand-in for an obfuscated interface of Airship's JSON support (not published under this name):
// something with a JSON form, which a() gives.
package zc;

public interface f_2 {
    g_2 a();
}
