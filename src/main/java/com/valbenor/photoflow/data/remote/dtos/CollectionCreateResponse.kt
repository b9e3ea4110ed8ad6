/*
 * Holds only a name and an integer author, a subset of CollectionCreate's fields.
 */
package com.valbenor.photoflow.data.remote.dtos

data class CollectionCreateResponse(
    val name: String,
    val author: Int
)
