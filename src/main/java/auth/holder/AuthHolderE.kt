/*
 * Exposes the given DefaultAuthRepository as a public AuthRepository field for Java.
 */
package auth.holder

import auth.data.DefaultAuthRepository
import auth.domain.AuthRepository

class AuthHolderE(authenticationRepository: DefaultAuthRepository) {
    @JvmField
    val authRepository: AuthRepository = authenticationRepository
}
