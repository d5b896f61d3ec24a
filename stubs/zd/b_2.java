// Stand-in for zd.b_2, an obfuscated handler type of the chat SDK: told when an init has finished.
package zd;

public interface b_2 {
    void a(boolean success);
}
