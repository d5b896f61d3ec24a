package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.GroupAction;

import us.zoom.proguard.MessengerInstance;

/** A messenger listener that ignores every report; subclasses take the ones they need. */
public class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
    @Override
    public void onGroupAction(int groupAction, GroupAction action, String operatorUserId, MessengerInstance messengerInst) {
        // Ignored unless a subclass takes it.
    }
}
