package images

import android.graphics.drawable.Drawable

/**
 * The picture the launcher's button shows for a chat's attender: the image at url (kept under
 * imageKey), with placeholder shown until it loads or when it can't be had.
 */
class AvatarModel(val url: String?, val imageKey: String?, val placeholder: Drawable?)
