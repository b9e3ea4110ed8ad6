/*
 * E-mail and password pair; Gson writes each under its property name.
 */
package com.valbenor.photoflow.data.remote.dtos

data class UserLogin(
    val email: String,
    val password: String
)
