/*
 * Wraps a stream of raw shortcut lists as a cold Flow of display-ready lists. Each collect
 * subscribes to the source anew and sends every emission through a ComposeShortcutsFlowCollector.
 * That collector gets the chat context (reply, PMC and E2E flags, session, buddy info) plus the
 * view model, then forwards results to the caller's collector. Nothing runs until collect is
 * called.
 */
package com.belrozo.videobox.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import us.zoom.proguard.ComposeShortcutItem
import us.zoom.proguard.ComposeShortcutItem2

internal class ComposeShortcutsFlow(
    private val source: Flow<List<ComposeShortcutItem>>,
    private val isReply: Boolean,
    private val buddyMetaInfo: ZmBuddyMetaInfo?,
    private val sessionId: String,
    private val isE2EChat: Boolean,
    private val viewModel: MMThreadsFragmentViewModel,
    private val scope: CoroutineScope,
    private val isPMC: Boolean
) : Flow<List<ComposeShortcutItem2>> {

    override suspend fun collect(collector: FlowCollector<List<ComposeShortcutItem2>>) {
        // Suspends for as long as the source flow emits, so the caller's coroutine stays busy
        // until the source completes or is cancelled.
        source.collect(
            ComposeShortcutsFlowCollector(
                collector,
                isReply,
                buddyMetaInfo,
                sessionId,
                isE2EChat,
                viewModel,
                scope,
                isPMC
            )
        )
    }
}
