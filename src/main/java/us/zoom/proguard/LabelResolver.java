/*
 * Returns newLabelRes only when a messenger is given and has the new edited label on; otherwise
 * oldLabelRes.
 */
package us.zoom.proguard;

/** Picks between a label's newer and older wording by the messenger's setting. */
public class LabelResolver {

    public static int resolve(int newLabelRes, int oldLabelRes, MessengerInstance inst) {
        return inst != null && inst.isNewEditedLabelEnabled() ? newLabelRes : oldLabelRes;
    }
}
