// Stand-in for CameraX's SessionConfig (an AAR): the session set-up a use case asks for. Only the
// type is used here.
package androidx.camera.core.impl;

public final class SessionConfig {
}
