package dorveno

/**
 * What the pre-chat form's view model tells its screen once a step ends: a new chat was started,
 * a chat was reopened, or call recording consent must be asked first.
 */
sealed class DorveNoEvent
