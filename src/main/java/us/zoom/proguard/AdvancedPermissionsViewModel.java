/*
 * Wraps the permissions repository for the advanced permissions page.
 */
package us.zoom.proguard;

import androidx.lifecycle.ViewModel;

/** The advanced permissions page's view of what the account allows. */
public class AdvancedPermissionsViewModel extends ViewModel {
    private final PermissionsRepository repository;

    public AdvancedPermissionsViewModel(PermissionsRepository repository) {
        this.repository = repository;
    }

    public boolean isInviteExternalEnabled() {
        // Asked of the repository on every call; the view model keeps no copy of the answer.
        return repository.isInviteExternalEnabled();
    }
}
