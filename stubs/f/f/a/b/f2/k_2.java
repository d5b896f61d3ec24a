// Stand-in for an obfuscated base class of ExoPlayer 2's media sources (an AAR, not published
// under this name): a source of media at one URI, of one kind (progressive, hls or dash).
package f.f.a.b.f2;

import android.net.Uri;

public class k_2 implements d0 {
    private final Uri uri;
    private final String kind;

    public k_2(Uri uri, String kind) {
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public String getKind() {
        return kind;
    }
}
