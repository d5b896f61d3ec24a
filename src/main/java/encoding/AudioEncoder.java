/*
 * Implementations take PCM bytes only between start and stop.
 */
package encoding;

/** Encodes the recorded PCM bytes handed to it, between start and stop. */
public interface AudioEncoder {
    void start();

    void encode(byte[] bytes);

    void stop();
}
