package app.chat.ui

/**
 * Attaches the chat view holder's recycler view to the fragment's view binding.
 */
internal class RefreshViewHolderCoroutine(
    private val chatFragment: ChatFragment
) {
    /**
     * Must run on the main thread because it touches views.
     */
    suspend operator fun invoke() {
        chatFragment.viewBinding.attachToRecyclerView(chatFragment.chatViewHolder.recyclerView)
    }
}
