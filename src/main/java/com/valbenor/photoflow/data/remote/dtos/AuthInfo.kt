package com.valbenor.photoflow.data.remote.dtos

/**
 * The answer to login and registration: a signed token whose claims hold the user's id and name.
 */
data class AuthInfo(
    val token: String
)
