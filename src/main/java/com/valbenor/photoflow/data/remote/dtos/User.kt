package com.valbenor.photoflow.data.remote.dtos

/**
 * role is "USER" whenever a caller omits it.
 */
data class User(
    val email: String,
    val username: String,
    val password: String,
    val role: String = "USER"
)
