package us.zoom.module.api;

import android.os.Bundle;

/** The main module's calls that other modules may make. */
public interface IMainService {
    /**
     * Looks up the contact with the given phone number, from the cache when it holds it; the
     * Bundle holds the ZmBuddyMetaInfo under its class name, or nothing.
     */
    Bundle ZMPhoneSearchHelper_getBuddyByNumberWithCache(String phoneNumber);
    /** Whether the meeting's app store (zapps) is on, which takes the room-controls button's place; the app core knows it. */
    default boolean isConfZappStoreEnabled() {
        return com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getConfApp().isConfZappStoreEnabled();
    }
}
