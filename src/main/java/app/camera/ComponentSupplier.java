/*
 * Lazy supplier over three of UseCaseCamera's providers, chosen by index: 0 yields the capture
 * graph, 1 the surface manager, and any other index the capture controller.
 */
package app.camera;

import kotlin.jvm.functions.Function0;

import adapter.SurfaceManager;

public final class ComponentSupplier implements Function0 {
    public final int index;
    public final UseCaseCamera owner;

    public ComponentSupplier(UseCaseCamera camera, int i) {
        this.index = i;
        this.owner = camera;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        UseCaseCamera camera = this.owner;
        switch (i) {
            case 0:
                return (CaptureGraph) camera.graphProvider.get();
            case 1:
                return (SurfaceManager) camera.surfaceManagerProvider.get();
            default:
                return (CaptureController) camera.controllerProvider.get();
        }
    }
}
