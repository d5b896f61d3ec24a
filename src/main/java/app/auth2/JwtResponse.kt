/*
 * Holds the parsed fields of a JSON token response: an access token, two expiry values and a
 * visitor record, each read from its JSON key and each nullable.
 */
package app.auth2

import json.JsonKey

data class JwtResponse(
    @field:JsonKey("access_token") val accessToken: String?,
    @field:JsonKey("expiry") val accessTokenExpiry: Long?,
    @field:JsonKey("jwt_expiry") val refreshTokenExpiry: Long?,
    @field:JsonKey("visitor") val visitor: Visitor?
) {
    data class Visitor(
        @field:JsonKey("id") val id: String?,
        @field:JsonKey("name") val name: String?,
        @field:JsonKey("email") val email: String?,
        @field:JsonKey("phone") val phone: String?
    )

    override fun toString(): String {
        /**
         * Prints every field under the name JWTResponse, with the visitor shown through its
         * generated data-class string.
         */
        return "JWTResponse(accessToken=$accessToken, accessTokenExpiry=$accessTokenExpiry, refreshTokenExpiry=$refreshTokenExpiry, visitor=$visitor)"
    }
}
