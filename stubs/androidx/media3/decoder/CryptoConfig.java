// Stand-in for Media3's CryptoConfig (an AAR): the configuration a decoder decrypts with.
package androidx.media3.decoder;

public interface CryptoConfig {
}
