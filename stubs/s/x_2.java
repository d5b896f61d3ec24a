// Stand-in for s.x_2, an obfuscated CameraX surface provider interface: told of a surface request
// (a) and asked whether it takes one (j).
package s;

public interface x_2 {
    void a(l_2 surfaceRequest, boolean currentSurfaceInfo);

    boolean j(l_2 surfaceRequest);
}
