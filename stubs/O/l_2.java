// Stand-in for O.l_2, an obfuscated class of CameraX (an AAR): a video stream's state, active or
// not, with the id of the stream it belongs to.
package O;

public final class l_2 {
    public final int streamId;
    public final boolean active;

    public l_2(int streamId, boolean active) {
        this.streamId = streamId;
        this.active = active;
    }
}
