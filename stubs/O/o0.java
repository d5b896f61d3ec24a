// Stand-in for O.o0, an obfuscated interface of CameraX's internals: the camera's own callback
// marker type. None of its members is called here.
package O;

public interface o0 {
}
