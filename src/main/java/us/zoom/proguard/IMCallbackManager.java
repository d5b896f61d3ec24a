/*
 * Passes the chat module's file-search reports on to every registered listener through one shared
 * instance. Listeners register before a search and remove themselves once their report arrives.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMCallbackUI;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of the chat module's search reports; each report goes to all of them, in the order added. */
public class IMCallbackManager {
    private static final IMCallbackManager instance = new IMCallbackManager();

    /**
     * A copy-on-write list: each loop walks a snapshot, so a listener may remove itself while it
     * is being called without breaking the loop.
     */
    private final List<IMCallbackUI.IIMCallbackUIListener> listeners = new CopyOnWriteArrayList<>();

    public static IMCallbackManager getInstance() {
        return instance;
    }

    public void addListener(IMCallbackUI.IIMCallbackUIListener listener) {
        // Null and an already added listener are ignored, so each listener is called at most once
        // per report.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IMCallbackUI.IIMCallbackUIListener listener) {
        listeners.remove(listener);
    }

    public void Indicate_SearchFileResponse(String responseId, int result, IMProtos.FileFilterSearchResults response) {
        for (IMCallbackUI.IIMCallbackUIListener l : listeners) {
            l.Indicate_SearchFileResponse(responseId, result, response);
        }
    }
}
