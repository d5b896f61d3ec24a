/*
 * Holds one shared CameraStatus value, created in the static initializer, whose toString returns a
 * fixed name.
 */
package app.log;

public final class CameraPrioritiesChanged extends CameraStatus {
    public static final CameraPrioritiesChanged instance;

    static {
        CameraPrioritiesChanged cameraPrioritiesChanged = new CameraPrioritiesChanged();
        instance = cameraPrioritiesChanged;
    }

    public final String toString() {
        return "CameraPrioritiesChanged";
    }
}
