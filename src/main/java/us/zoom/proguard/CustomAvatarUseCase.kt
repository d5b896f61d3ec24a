/*
 * Forwards to AvatarUseCase: remove returns that class's result unchanged, and the defaults
 * callback sets its shared defaultComponentsReady flag to true.
 */
package us.zoom.proguard

/** The user's own 3D avatars: removing them, and readying new ones once the default components are in. */
class CustomAvatarUseCase(private val avatarUseCase: AvatarUseCase) {

    fun remove(item: AvatarElement): Boolean = avatarUseCase.removeItem(item)

    /** The default components are downloaded: new avatars can be made from them. */
    fun onCustom3DAvatarDefaultsApplied() {
        avatarUseCase.defaultComponentsReady = true
    }
}
