/*
 * Hands the whole input table to CallManager.processMessage while holding the shared ScopeHolder
 * mutex, which a finally block releases even on failure.
 */
package app.chat.message

import app.scopes.ScopeHolder
import calls.CallManager
import java.util.Hashtable

internal class ChatDataSyncer(private val inputParams: Hashtable<String, Any>) {
    suspend fun sync() {
        ScopeHolder.mutex.lock(null)
        try {
            CallManager.processMessage(this.inputParams)
        } finally {
            ScopeHolder.mutex.unlock(null)
        }
    }
}
