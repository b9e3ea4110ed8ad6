/*
 * Holds required user identity fields together with an Int iat value.
 */
package com.valbenor.photoflow.data.remote.dtos

data class UserTokenPayload(
    val email: String,
    val iat: Int,
    val id: Int,
    val role: String,
    val username: String
)
