// Stand-in for sc.b_2, an obfuscated class of an outside analytics SDK (an AAR): a step; p its id, B
// its content (whose p is the description), H how it ends.
package sc;

public final class b_2 {
    public final String p;
    public final Content B;
    public final a_2 H;

    public b_2(String identifier, String description, a_2 end) {
        this.p = identifier;
        this.B = new Content(description);
        this.H = end;
    }

    public static final class Content {
        public final String p;

        public Content(String description) {
            this.p = description;
        }
    }
}
