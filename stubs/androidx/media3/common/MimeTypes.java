// Stand-in for Media3's MimeTypes (an AAR, not on a Maven class path): the mime types the code names.
package androidx.media3.common;

public final class MimeTypes {
    public static final String VIDEO_H265 = "video/hevc";
    public static final String AUDIO_AAC = "audio/mp4a-latm";

    private MimeTypes() {
    }
}
