/*
 * Pairs an image source string with a theme string as one request body.
 */
package com.valbenor.photoflow.data.remote.dtos.requests

data class UploadImageRequest(
    val source: String,
    val theme: String
)
