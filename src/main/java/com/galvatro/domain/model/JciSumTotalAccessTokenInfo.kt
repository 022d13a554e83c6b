package com.galvatro.domain.model

/**
 * Data class carrying an access token, its expiry, type and scope.
 */
data class JciSumTotalAccessTokenInfo(
    var accessToken : String? = null,
    var expiresIn : Long? = null,
    var tokenType : String? = null,
    var scope : String? = null
)
