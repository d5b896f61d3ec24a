// Stand-in for wh.b_2, an obfuscated class of Ktor's client (not published under this name): a
// request body with no bytes.
package wh;

public class b_2 extends Bh.e_2 {
}
