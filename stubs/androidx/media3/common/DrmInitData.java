// Stand-in for Media3's DrmInitData (an AAR): the DRM scheme data a stream carries.
package androidx.media3.common;

import java.util.UUID;

public final class DrmInitData {
    private DrmInitData() {
    }

    public static final class SchemeData {
        public final UUID uuid;
        public final String mimeType;
        public final byte[] data;

        public SchemeData(UUID uuid, String mimeType, byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }
    }
}
