/*
 * Bundles an Image with its source, theme, url, like count and paging numbers.
 */
package com.valbenor.photoflow.data.remote.dtos

data class RecommendationItem(
    val source: String,
    val theme: String,
    val url: String,
    val like_num: Int,
    val per_page: Int,
    val page: Int,
    val image: Image
)
