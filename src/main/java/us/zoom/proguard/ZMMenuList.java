/*
 * Pairs a ZMMenuAdapter with the messenger it was built for; the icon flag passed up is always
 * false, and getMessengerInst hands back the constructor's instance unchanged.
 */
package us.zoom.proguard;

import android.content.Context;

import us.zoom.uicommon.adapter.ZMMenuAdapter;

/** The entries of a menu that a messenger's screen shows (a sort menu, for example), with the messenger they are for. */
public class ZMMenuList<T> extends ZMMenuAdapter<T> {
    private final MessengerInstance messengerInst;

    public ZMMenuList(Context context, MessengerInstance messengerInst) {
        super(context, false);
        this.messengerInst = messengerInst;
    }

    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }
}
