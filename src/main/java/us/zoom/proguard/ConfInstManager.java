/*
 * Gives one shared holder for the current meeting. The eager singleton returned by getInstance
 * keeps a ConfInst that is made once and never replaced, plus the context and status references
 * that setConf swaps together. Callers of getConfContext and getConfStatus must handle null, which
 * is what both return before the first setConf.
 */
package us.zoom.proguard;

import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

/** The meeting the user is in: its setup (context) and state (status), null outside a meeting, and its raised hands. */
public class ConfInstManager {
    private static final ConfInstManager instance = new ConfInstManager();
    /**
     * Created together with the manager and untouched by setConf, so the same raise-hand object
     * stays in place from one meeting to the next.
     */
    private final ConfInst confInst = new ConfInst();
    private IDefaultConfContext confContext;
    private IDefaultConfStatus confStatus;

    /** The meeting's parts the toolbar asks about. */
    public static class ConfInst {
        private final ZoomRaiseHandInWebinar raiseHand = new ZoomRaiseHandInWebinar();

        public ZoomRaiseHandInWebinar getRaiseHandAPIObj() {
            return raiseHand;
        }
    }

    public static ConfInstManager getInstance() {
        return instance;
    }

    public ConfInst getConfInst() {
        return confInst;
    }

    public IDefaultConfContext getConfContext() {
        return confContext;
    }

    public IDefaultConfStatus getConfStatus() {
        return confStatus;
    }

    /** Set when a meeting starts (and to null when it ends). */
    public void setConf(IDefaultConfContext context, IDefaultConfStatus status) {
        // Both are assigned in one call so that context and status come from the same update.
        confContext = context;
        confStatus = status;
    }
}
