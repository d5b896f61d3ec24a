// Stand-in for O3.d_2, an obfuscated class of the Media3 player: a decoder's counters.
package O3;

public final class d_2 {
    public int decoderInits;
    public int renderedOutputBuffers;
    public int droppedBuffers;
}
