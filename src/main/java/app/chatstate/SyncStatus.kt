/*
 * The three values cover every outcome, so a when over them needs no else branch.
 */
package app.chatstate

/**
 * How a registry's last sync ended, as its status flows hold it: NONE before any sync, SUCCESS when
 * it brought new data or had nothing to bring, FAILED when it failed.
 */
enum class SyncStatus {
    NONE,
    SUCCESS,
    FAILED
}
