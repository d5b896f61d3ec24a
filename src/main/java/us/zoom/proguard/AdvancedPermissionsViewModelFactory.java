/*
 * Lets the view model provider build the permissions view model with its repository, which a
 * no-argument constructor could not supply.
 */
package us.zoom.proguard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the advanced permissions view model over a permissions repository. */
public class AdvancedPermissionsViewModelFactory implements ViewModelProvider.Factory {
    private final PermissionsRepository repository;

    public AdvancedPermissionsViewModelFactory(PermissionsRepository repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Passes when the requested class is this view model or a supertype of it, such as
        // ViewModel itself; any other class throws.
        if (!modelClass.isAssignableFrom(AdvancedPermissionsViewModel.class)) {
            throw new IllegalArgumentException("Unknown view model class " + modelClass.getName());
        }
        // Each call builds a new view model over the same repository.
        return modelClass.cast(new AdvancedPermissionsViewModel(repository));
    }
}
