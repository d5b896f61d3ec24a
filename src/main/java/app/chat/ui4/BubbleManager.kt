package app.chat.ui4

/** The chat screen's image row, under the name its attachment click listeners take it by. */
typealias BubbleManager = ImageMessageViewHolder
