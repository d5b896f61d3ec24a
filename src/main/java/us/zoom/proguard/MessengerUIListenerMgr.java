package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IZoomMessengerUIListener;
import com.belrozo.videobox.ptapp.mm.GroupAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one messenger's reports; each report goes to all of them, in the order added. */
public class MessengerUIListenerMgr {
    private final MessengerInstance inst;
    private final List<IZoomMessengerUIListener> listeners = new CopyOnWriteArrayList<>();

    MessengerUIListenerMgr(MessengerInstance inst) {
        this.inst = inst;
    }

    public void addListener(IZoomMessengerUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IZoomMessengerUIListener listener) {
        listeners.remove(listener);
    }

    public void onGroupAction(int groupAction, GroupAction action, String operatorUserId) {
        for (IZoomMessengerUIListener l : listeners) {
            l.onGroupAction(groupAction, action, operatorUserId, inst);
        }
    }
}
