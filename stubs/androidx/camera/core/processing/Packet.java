// Stand-in for CameraX's processing Packet (an AAR): image data with its format and rotation.
package androidx.camera.core.processing;

public final class Packet<T> {
    private final T data;
    private final int format;
    private final int rotationDegrees;

    /**
     * CameraX's Packet is made through Packet.of and also carries the size, crop rect and
     * transform.
     */
    public Packet(T data, int format, int rotationDegrees) {
        this.data = data;
        this.format = format;
        this.rotationDegrees = rotationDegrees;
    }

    public T getData() { return data; }

    public int getFormat() { return format; }

    public int getRotationDegrees() { return rotationDegrees; }
}
