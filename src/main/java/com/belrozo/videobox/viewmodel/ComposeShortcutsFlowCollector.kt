/*
 * Converts each raw shortcut list into the list the compose box shows, then passes it to a
 * downstream collector. Hidden items are dropped. Internal items are resolved to local chat
 * options. External items are looked up in the view model's shortcutsRepository, filtered by chat
 * kind and wrapped in a ShortcutIconInfo. After mapping, a CUSTOM entry is always appended, so
 * every emitted list has at least one element.
 */
package com.belrozo.videobox.viewmodel

import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.view.adapter.composeBox.vos.LocalShortcutsOptItems
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import us.zoom.proguard.ComposeShortcutItem
import us.zoom.proguard.ComposeShortcutItem2
import us.zoom.proguard.ShortcutIconInfo
import us.zoom.proguard.ShortcutOptArgsFactory

internal class ComposeShortcutsFlowCollector<T>(
    private val collector: FlowCollector<List<ComposeShortcutItem2>>,
    private val isReply: Boolean,
    private val buddyMetaInfo: ZmBuddyMetaInfo?,
    private val sessionId: String,
    private val isE2EChat: Boolean,
    private val viewModel: MMThreadsFragmentViewModel,
    private val scope: CoroutineScope,
    private val isPMC: Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val list = (value as List<ComposeShortcutItem>).mapNotNull { item ->
            if (item.data.isHide) {
                // Returning null from mapNotNull removes the item without affecting the others.
                return@mapNotNull null
            }
            if (item.data.isInternal) {
                // The announcement flag is queried from the repository for every internal item, so
                // it reflects the repository state at the moment of each emission.
                val internalOpt = LocalShortcutsOptItems.getChatOptItem(
                    ShortcutOptArgsFactory.createShortcutOptArgs(
                        item.data.shortcutId,
                        isReply,
                        buddyMetaInfo,
                        sessionId,
                        isE2EChat,
                        viewModel.shortcutsRepository.isAnnouncement(sessionId),
                        viewModel.messengerInst,
                        viewModel.iNav
                    )
                )
                // If no local option matches, or it has no optItem, the let yields null and the
                // item is dropped.
                internalOpt?.optItem?.let {
                    ComposeShortcutItem2(it, isExpand = true, isSelected = item.isSelected, isInternal = true)
                }
            } else {
                // A null lookup result drops this external item entirely.
                val cachedShortcuts =
                    viewModel.shortcutsRepository.c(item.data.shortcutId)
                        ?: return@mapNotNull null
                // The builder starts from the cached entry but with its shortcuts cleared, so the
                // rebuilt entry holds only the filtered ones added below.
                val builder =
                    cachedShortcuts.toBuilder()
                        .clearShortcuts()

                // drop shortcuts disabled for this kind of chat
                val list = cachedShortcuts.shortcutsList?.filter {
                    // For example, in a PMC chat a shortcut with isDisableInCMC is removed. With
                    // both isPMC and isE2EChat false, nothing is removed. If shortcutsList is null
                    // or the filter empties it, the item is dropped.
                    return@filter !((isPMC && it.isDisableInCMC) || (isE2EChat && it.isDisableInACE))
                }?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null

                val shortcuts =
                    builder.addAllShortcuts(list)
                        .build()
                // The id is the item's position in the incoming list plus 65536, so index 3 gives
                // 65539. indexOf returns the first equal element, so duplicate items share one id.
                val optItem = ShortcutIconInfo(
                    value.indexOf(item) + 65536,
                    0,
                    0,
                    robotName = shortcuts.robotName,
                    iconPath = viewModel.shortcutsRepository.b(item.data.shortcutId),
                    shortcutId = item.data.shortcutId,
                    shortcuts = shortcuts
                )
                ComposeShortcutItem2(optItem, isExpand = true, isSelected = item.isSelected, isInternal = false)
            }
        }.toMutableList()
        // Appended after all mapping, so CUSTOM is always last even when every other item was
        // dropped.
        list.add(
            ComposeShortcutItem2(
                optItem = LocalShortcutsOptItems.CUSTOM.optItem,
                isInternal = false
            )
        )
        // Suspends until the downstream collector has handled the list, so the source waits before
        // its next emission.
        collector.emit(list)
    }
}
