// Stand-in for Media3 Transformer's Composition (an AAR, not on a Maven class path): what was exported.
package androidx.media3.transformer;

public final class Composition {
    public final EditedMediaItem item;

    public Composition(EditedMediaItem item) {
        this.item = item;
    }
}
