/*
 * Declares what other modules may ask of the main module. Implementations supply the contact
 * lookup by phone number. The other two methods have default bodies: a simple contact dialog and a
 * flag read from the app core.
 */
package us.zoom.module.api;

import android.os.Bundle;

/** The main module's calls that other modules may make. */
public interface IMainService {
    /**
     * Looks up the contact with the given phone number, from the cache when it holds it; the
     * Bundle holds the ZmBuddyMetaInfo under its class name, or nothing.
     */
    Bundle ZMPhoneSearchHelper_getBuddyByNumberWithCache(String phoneNumber);
    /** Shows the contact's details (name, chat address, phone number) over the given activity. */
    default void showAddrBookItemDetail(androidx.fragment.app.FragmentActivity activity, com.belrozo.videobox.model.ZmBuddyMetaInfo buddy) {
        // The phone line is added only when the contact has a non-empty number; otherwise the
        // message shows the chat address alone.
        String phone = buddy.getPhoneNumber();
        new android.app.AlertDialog.Builder(activity)
                .setTitle(buddy.getScreenName())
                .setMessage(phone == null || phone.isEmpty() ? buddy.getJid() : buddy.getJid() + "\n" + phone)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
    /** Whether the meeting's app store (zapps) is on, which takes the room-controls button's place; the app core knows it. */
    default boolean isConfZappStoreEnabled() {
        // Asked of the conference app on every call, so nothing here is cached.
        return com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getConfApp().isConfZappStoreEnabled();
    }
}
