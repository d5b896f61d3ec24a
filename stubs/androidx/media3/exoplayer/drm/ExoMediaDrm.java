// Stand-in for Media3's ExoMediaDrm (an AAR): a DRM session manager's view of a media DRM: sessions,
// key and provisioning requests and responses, key status and crypto configs.
package androidx.media3.exoplayer.drm;

import android.media.MediaDrmException;
import androidx.media3.common.DrmInitData;
import androidx.media3.decoder.CryptoConfig;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ExoMediaDrm {
    byte[] openSession() throws MediaDrmException;

    void closeSession(byte[] sessionId);

    KeyRequest getKeyRequest(byte[] scope, List<DrmInitData.SchemeData> schemeDatas, int keyType,
            HashMap<String, String> optionalParameters) throws Exception;

    byte[] provideKeyResponse(byte[] scope, byte[] response) throws Exception;

    ProvisionRequest getProvisionRequest();

    void provideProvisionResponse(byte[] response) throws Exception;

    Map<String, String> queryKeyStatus(byte[] sessionId);

    boolean requiresSecureDecoder(byte[] sessionId, String mimeType);

    void release();

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    CryptoConfig createCryptoConfig(byte[] sessionId) throws MediaDrmException;

    int getCryptoType();

    final class KeyRequest {
        private final byte[] data;
        private final String licenseServerUrl;

        public KeyRequest(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }

        public byte[] getData() { return data; }

        public String getLicenseServerUrl() { return licenseServerUrl; }
    }

    final class ProvisionRequest {
        private final byte[] data;
        private final String defaultUrl;

        public ProvisionRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() { return data; }

        public String getDefaultUrl() { return defaultUrl; }
    }
}
