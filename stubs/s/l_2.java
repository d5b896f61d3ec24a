// Stand-in for s.l_2, the obfuscated name of CameraX's SurfaceRequest: a request for a surface to
// draw a camera stream on.
package s;

public interface l_2 {
}
