// Stand-in for ha.c0, an obfuscated interface of the Media3 subtitle parser: takes the cues of one
// sample (c).
package ha;

public interface c0 {
    void c(J4.b_2 cues);
}
