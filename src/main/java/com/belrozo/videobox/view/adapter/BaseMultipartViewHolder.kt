package com.belrozo.videobox.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of [MultipartFilesAdapter]'s strip: an image, a file, a link preview or a placeholder.
 */
abstract class BaseMultipartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
