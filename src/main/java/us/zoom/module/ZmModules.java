/*
 * Reordering or inserting constants changes the ordinals by which messages are addressed.
 */
package us.zoom.module;

/** The app's modules, by which messages between them are addressed (by ordinal). */
public enum ZmModules {
    MODULE_CHAT,
    MODULE_MEETING,
    MODULE_ZAPP_INTERNAL,
}
