package com.valbenor.photoflow.data.remote.dtos

/**
 * A stored image; the file is served at theme/name below the base URL.
 */
data class Image(
    val id: Int,
    val name: String,
    val theme: String,
    val source: String,
    val description: String,
    val like_num: Int
)
