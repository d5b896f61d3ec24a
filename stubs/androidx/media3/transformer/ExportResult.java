// Stand-in for Media3 Transformer's ExportResult (an AAR, not on a Maven class path): the size of
// the file written.
package androidx.media3.transformer;

/**
 * Only the file size, unlike Media3's ExportResult, which also reports duration and bitrates.
 */
public final class ExportResult {
    public final long fileSizeBytes;

    public ExportResult(long fileSizeBytes) {
        this.fileSizeBytes = fileSizeBytes;
    }
}
