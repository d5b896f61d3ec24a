package auth.data

import auth.domain.AuthRepository

/** The app's one [AuthRepository], handed to each of the auth holders. */
class DefaultAuthRepository : AuthRepository
