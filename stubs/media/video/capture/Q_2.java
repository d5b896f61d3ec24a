// Stand-in for media.video.capture.Q_2, an obfuscated class of CameraX video (an AAR): the video
// capture use case; it makes the stream-update listeners for its session builder.
package media.video.capture;

public class Q_2 {
    public final U.G0_2 sessionBuilder;

    public Q_2(U.G0_2 sessionBuilder) {
        this.sessionBuilder = sessionBuilder;
    }
}
