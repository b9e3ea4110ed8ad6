/*
 * Keeps the last token and its id and username claims in process-wide mutable fields; decodeJWT
 * replaces them, and an absent claim becomes null.
 */
package com.valbenor.photoflow.utils

import com.auth0.android.jwt.JWT
import com.valbenor.photoflow.data.remote.dtos.UserTokenPayload

object JWTTokenDecoder {

    var token : String = ""
    var userId: Int? = 0
    var userName: String? = null
    var user: UserTokenPayload? = null

    fun decodeJWT(token: String){
        this.token = token
        val jwt = JWT(token)
        this.userId = jwt.getClaim("id").asInt()
        this.userName = jwt.getClaim("username").asString()
    }
}
