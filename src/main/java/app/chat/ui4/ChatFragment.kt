package app.chat.ui4

import android.view.LayoutInflater

/** The chat screen, under the name the rows' listeners of this package take it by. */
typealias ChatFragment = app.chat.ui.ChatFragment

/** The screen's LayoutInflater, which the suggestion cards of the input bar are inflated with. */
val ChatFragment.inflater: LayoutInflater
    get() = LayoutInflater.from(requireContext())

/** The corner radius (px) of the screen's cards: the one its message bubbles and cards take. */
fun app.chat.ui.ChatFragment.Companion.cardCornerRadius(): Float = MessageViewHolder.cornerRadius()
