/*
 * Lazy supplier over SessionStarter's providers, chosen by index: 0 yields the capture controller,
 * 1 the capture graph, and any other index the state controller. The index order differs from
 * ComponentSupplier, where 0 is the graph.
 */
package app.camera;

import kotlin.jvm.functions.Function0;

public final class SessionSupplier implements Function0 {
    public final int index;
    public final SessionStarter owner;

    public SessionSupplier(SessionStarter sessionStarter, int i) {
        this.index = i;
        this.owner = sessionStarter;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        SessionStarter sessionStarter = this.owner;
        switch (i) {
            case 0:
                return (CaptureController) sessionStarter.controllerProvider.get();
            case 1:
                return (CaptureGraph) sessionStarter.graphProvider.get();
            default:
                return (StateController) sessionStarter.stateProvider.get();
        }
    }
}
