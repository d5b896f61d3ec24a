/*
 * Horizontal, non-reversed linear layout manager whose default child parameters fill the parent's
 * width and wrap content height.
 */
package com.belrozo.videobox.chatlist.panel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PanelLayoutManager(context: Context) :
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    /**
     * Applies to children added without RecyclerView layout parameters.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }
}
