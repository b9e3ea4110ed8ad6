/*
 * Body with one e-mail field, which Gson writes under the name email.
 */
package com.valbenor.photoflow.data.remote.dtos.Email_Request

data class EmailRequest(
    val email: String
)
