package com.belrozo.videobox.ptapp;

import com.belrozo.videobox.ptapp.mm.GroupAction;

import us.zoom.proguard.MessengerInstance;

/** Told of what the messenger reports to the views. */
public interface IZoomMessengerUIListener {
    /** A group changed; groupAction is the result code, 0 for success. */
    void onGroupAction(int groupAction, GroupAction action, String operatorUserId, MessengerInstance messengerInst);
}
