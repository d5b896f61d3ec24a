/*
 * Keeps the meeting's Q&A component in one static field that is null until setQAComponent runs and
 * then holds whatever was set last, null included.
 */
package us.zoom.proguard;

import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

/** The meeting's Q&A, while the meeting has one. */
public final class QAHelper {
    private static ZoomQAComponent component;

    private QAHelper() {
    }

    public static ZoomQAComponent getQAComponent() {
        return component;
    }

    public static void setQAComponent(ZoomQAComponent qa) {
        component = qa;
    }
}
