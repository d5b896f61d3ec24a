// Stand-in for lf.a_2, an obfuscated enum of the chat widget library's knowledge base (not published
// under this name): the counts an article's stats hold, under their JSON keys.
package lf;

public enum a_2 {
    Viewed("viewed"),
    Liked("liked"),
    Disliked("disliked");

    public final String value;

    a_2(String value) {
        this.value = value;
    }
}
