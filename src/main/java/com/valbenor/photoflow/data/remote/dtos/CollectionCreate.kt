/*
 * Plain data class carrying a name, a visibility string, a thumbnail string and an integer author.
 */
package com.valbenor.photoflow.data.remote.dtos

data class CollectionCreate(
    val name: String,
    val visibility: String,
    val thumbnail: String,
    val author: Int
)
