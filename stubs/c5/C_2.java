// Stand-in for c5.C_2, an obfuscated class of AndroidX Navigation (an AAR): a navigator, which shows
// destinations of one kind; name names the kind.
package c5;

public class C_2 {
    public final String name;

    public C_2(String name) {
        this.name = name;
    }
}
