package chatui

import android.view.View

/** A chat list item showing an image: contentView is hidden while its image fails to load. */
class ImageItemHolder(val contentView: View)
