/*
 * Carries one image record as Gson parses it; only blurHash is renamed, from the JSON key
 * blur_hash.
 */
package com.valbenor.photoflow.data.remote.dtos

import com.google.gson.annotations.SerializedName

data class ImageItem(
    val id: String,
    val alt_description: String,
    val description: Any,
    val height: Int,
    @SerializedName("blur_hash")
    val blurHash: String,
    val color: String,
    val width: Int,
    val likes: Int,
    val urls: Urls,
    val links: Links,
    val userLogin: UserLogin
)
