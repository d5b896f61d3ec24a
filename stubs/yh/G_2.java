// Stand-in for yh.G_2, an obfuscated class of Ktor's HTTP support (not published under this name):
// a built URL, kept as its text.
package yh;

public final class G_2 {
    private final String text;

    public G_2(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof G_2 && text.equals(((G_2) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
