/*
 * RecyclerView that installs a PanelLayoutManager from every constructor, so panels always scroll
 * horizontally.
 */
package com.belrozo.videobox.chatlist.panel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MMCLPanelListView : RecyclerView {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Runs after the super constructor, so it replaces any layout manager set from XML
        // attributes.
        layoutManager = PanelLayoutManager(context)
    }
}
