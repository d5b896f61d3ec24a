package app.chatstate

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of chat state values whose emit may suspend. A suspended emit is kept in one of
 * webview.player's frames (EmitResultContinuation, EmitStateContinuation, FlowEmitContinuation),
 * which call emit again, with itself and a null element, when resumed.
 */
interface ChatStateFlow : FlowCollector<Any?>
