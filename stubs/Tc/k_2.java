// Stand-in for Tc.k_2, an obfuscated class of Airship's push manager: e its preference store, k the
// permissions manager; o updates the channel registration after a change.
package Tc;

public class k_2 {
    public final com.urbanairship.PreferenceDataStore e;
    public final Mc.PermissionsManager k;
    public int registrationUpdates;

    public k_2(com.urbanairship.PreferenceDataStore preferences, Mc.PermissionsManager permissions) {
        this.e = preferences;
        this.k = permissions;
    }

    public void o() {
        registrationUpdates++;
    }
}
