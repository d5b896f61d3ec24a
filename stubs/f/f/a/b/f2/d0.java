// Stand-in for an obfuscated interface of ExoPlayer 2 (an AAR, not published under this name):
// a media source, the media a player plays.
package f.f.a.b.f2;

import android.net.Uri;

public interface d0 {
    Uri getUri();
}
