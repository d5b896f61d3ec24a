// Stand-in for Media3's MediaSource (an AAR, not on a Maven class path): the Factory type the code names.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    interface Factory {
    }
}
