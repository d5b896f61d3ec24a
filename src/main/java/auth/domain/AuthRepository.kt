package auth.domain

/**
 * The app's authentication data as the rest of the code sees it. The code holds it by this type
 * only (auth.holder), so it names no members of its own.
 */
interface AuthRepository
