/*
 * Pairs an image with its like count and URL, using the Image imported from the parent dtos
 * package.
 */
package com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String

import com.valbenor.photoflow.data.remote.dtos.Image

data class SearchItem(
    val image: Image,
    val like_num: Int,
    val url: String
)
