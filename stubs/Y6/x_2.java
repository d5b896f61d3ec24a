// Stand-in for Y6.x_2, an obfuscated class of an outside SDK (not published under this name): a text
// input of a step's form; b is its field key, j its longest text (null for any).
package Y6;

public final class x_2 {
    public final String b;
    public final Integer j;

    public x_2(String key, Integer maxLength) {
        this.b = key;
        this.j = maxLength;
    }
}
