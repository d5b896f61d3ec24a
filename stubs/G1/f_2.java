// Stand-in for G1.f_2, an obfuscated class of a library (not published under this name) whose one
// process-wide instance the app keeps in app.util5's `instance`. Nothing calls a member of it.
package G1;

public class f_2 {
}
