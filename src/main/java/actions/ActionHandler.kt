/*
 * Exposes the handled action as an untyped, nullable value.
 */
package actions

/**
 * The action being handled and what it carries: app.filters.Filter judges an object beside it,
 * and a chat's avatar falls back on its action when no agent is found.
 */
interface ActionHandler {
    val action: Any?
}
