// Stand-in for L6.g_2, an obfuscated interface of a layout library (an AAR): an action a view runs.
package L6;

public interface g_2 {
    void a();
}
