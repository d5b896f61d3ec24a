// Stand-in for O3.w_2, an obfuscated class of the Media3 player: a holder of the player's playback
// info p, whose w0 is the current media metadata.
package O3;

public final class w_2 {
    public final Info p;

    public w_2(G3.V metadata) {
        this.p = new Info(metadata);
    }

    public static final class Info {
        public final G3.V w0;

        public Info(G3.V metadata) {
            this.w0 = metadata;
        }
    }
}
