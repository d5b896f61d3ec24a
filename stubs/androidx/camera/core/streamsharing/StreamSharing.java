// Stand-in for CameraX's StreamSharing (an AAR): the use case that shares one stream among others.
package androidx.camera.core.streamsharing;

import androidx.camera.core.UseCase;

public final class StreamSharing extends UseCase {
}
