/*
 * Carries an email, a token and the new password together as one payload.
 */
package com.valbenor.photoflow.data.remote.dtos.SendNewPasswordModels

data class SendNewPasswordData(
    val email: String,
    val token: String,
    val new_password: String
)
