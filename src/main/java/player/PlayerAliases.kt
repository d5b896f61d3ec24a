/*
 * Gives six app.player2 types second names in this package; an alias is the same type, not a copy,
 * so values pass between both names unchanged.
 */
package player

// The player plugin's manager, its config and its view passes are named from this package by the
// manager's own file and from app.player2 by the rest of the plugin: one class each.
typealias PlayerConfig = app.player2.PlayerConfig
typealias ErrorEvent = app.player2.ErrorEvent
typealias PlayerLayoutListener = app.player2.PlayerLayoutListener
typealias ViewRefresher = app.player2.ViewRefresher
typealias DelayedRunner = app.player2.DelayedRunner
typealias ControlsBinder = app.player2.ControlsBinder
