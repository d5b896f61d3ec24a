package settings

/** The settings render states are loaded and saved with. */
interface Settings
