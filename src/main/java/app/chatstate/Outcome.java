/*
 * Marker type for sync results; OutcomeCollector accepts Skipped, NewData and Failed.
 */
package app.chatstate;

public interface Outcome {}
