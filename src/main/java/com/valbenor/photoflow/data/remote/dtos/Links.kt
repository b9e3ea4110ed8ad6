/*
 * Groups five link strings for one item, such as html and self.
 */
package com.valbenor.photoflow.data.remote.dtos

data class Links(
    val html: String,
    val likes: String,
    val photos: String,
    val portfolio: String,
    val self: String
)
