package us.zoom.module.api;

import android.os.Bundle;

/** The main module's calls that other modules may make. */
public interface IMainService {
    /**
     * Looks up the contact with the given phone number, from the cache when it holds it; the
     * Bundle holds the ZmBuddyMetaInfo under its class name, or nothing.
     */
    Bundle ZMPhoneSearchHelper_getBuddyByNumberWithCache(String phoneNumber);
}
