// Stand-in for Media3's Format (an AAR): a media format, named by its sample MIME type.
package androidx.media3.common;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
