/*
 * Wraps an Image, with url defaulting to null and like_num to zero.
 */
package com.valbenor.photoflow.data.remote.dtos

data class UploadItem (
    val url: String? = null,
    val like_num: Int = 0,
    val image: Image
)
