// Stand-in for media.video.capture.H_2, an obfuscated class of CameraX video (an AAR): the
// recorder's output, u the last stream state it was told of.
package media.video.capture;

public class H_2 {
    public O.l_2 u;
}
