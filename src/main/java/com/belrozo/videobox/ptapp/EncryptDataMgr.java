/*
 * Holds the key state in memory: a list of holders, a list of devices waiting for the key, a few
 * strings and a flag. The two lists are changed only inside synchronized methods and are handed
 * out as unmodifiable copies, so a caller's list never changes under it. approvePendingShares
 * turns every waiting device into a revocable holder. revoke removes only named revocable holders
 * and checks what would remain before it changes anything.
 */
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The signed-in user's encryption key service: the devices and identities that hold the key, the
 * key's fingerprint, the first sign-in confirmation and the requests to share the key. Revoking
 * every holder loses the encrypted data, so that takes the user's consent.
 */
public class EncryptDataMgr {
    /**
     * Result codes shared by confirmSignIn, approvePendingShares and revoke.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_DATA_LOSS = 1;
    public static final int RESULT_FAILED = 2;

    /** A device or identity holding the key. */
    public static class Identity {
        public final String name;
        public final String title;
        public final String detail;
        public final boolean revocable;

        public Identity(String name, String title, String detail, boolean revocable) {
            this.name = name;
            this.title = title;
            this.detail = detail;
            this.revocable = revocable;
        }
    }

    private final List<Identity> identities = new ArrayList<>();
    private final List<String> pendingShares = new ArrayList<>();
    private String fingerprint;
    private String displayName;
    private String errorInfo;
    private boolean signInConfirmed;

    /** Forgets the user's key data, as signing out does. */
    public synchronized void clear() {
        identities.clear();
        pendingShares.clear();
        fingerprint = null;
        displayName = null;
        errorInfo = null;
        signInConfirmed = false;
    }

    public synchronized void addIdentity(Identity identity) {
        identities.add(identity);
    }

    public synchronized List<Identity> getIdentities() {
        // A snapshot: later adds or revokes do not show in a list that has already been returned.
        return Collections.unmodifiableList(new ArrayList<>(identities));
    }

    public synchronized void addPendingShare(String deviceName) {
        pendingShares.add(deviceName);
    }

    public synchronized List<String> getPendingShares() {
        return Collections.unmodifiableList(new ArrayList<>(pendingShares));
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** What went wrong with the last key update, when something did. */
    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public boolean isSignInConfirmed() {
        return signInConfirmed;
    }

    public synchronized int confirmSignIn() {
        signInConfirmed = true;
        return RESULT_OK;
    }

    /** Gives the key to every device that asked for it. */
    public synchronized int approvePendingShares() {
        // An empty queue counts as a failure, not as a success that did nothing.
        if (pendingShares.isEmpty()) {
            return RESULT_FAILED;
        }
        for (String device : pendingShares) {
            // A device becomes a holder named and titled by its device name, with no detail and
            // always revocable; the same name queued twice becomes two holders, and one revoke of
            // that name removes both.
            identities.add(new Identity(device, device, null, true));
        }
        pendingShares.clear();
        return RESULT_OK;
    }

    /**
     * Takes the key from the named holders. Taking it from every revocable holder loses the data:
     * that is refused with RESULT_DATA_LOSS unless acceptDataLoss.
     */
    public synchronized int revoke(Collection<String> names, boolean acceptDataLoss) {
        if (names == null || names.isEmpty()) {
            return RESULT_FAILED;
        }
        List<Identity> kept = new ArrayList<>();
        for (Identity identity : identities) {
            // A holder goes only if it is both revocable and named; a named holder that is not
            // revocable stays.
            if (!(identity.revocable && names.contains(identity.name))) {
                kept.add(identity);
            }
        }
        // Nothing was removed, either because no name matched or because every match was not
        // revocable: the result is FAILED and nothing changes.
        if (kept.size() == identities.size()) {
            return RESULT_FAILED;
        }
        boolean anyHolderLeft = false;
        for (Identity identity : kept) {
            // Only revocable holders count as keeping the key. Example: with A and B revocable and
            // C not, revoking A leaves B and gives OK; revoking A and B leaves only C and gives
            // DATA_LOSS unless acceptDataLoss.
            anyHolderLeft |= identity.revocable;
        }
        if (!anyHolderLeft && !acceptDataLoss) {
            return RESULT_DATA_LOSS;
        }
        // The list is replaced only after every check has passed, so a refused revoke leaves all
        // holders in place.
        identities.clear();
        identities.addAll(kept);
        return RESULT_OK;
    }
}
