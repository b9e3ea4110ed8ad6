/*
 * Full collection record whose data-class equality compares all eight fields, including the
 * timestamps, which are kept as strings.
 */
package com.valbenor.photoflow.data.remote.dtos

data class CollectionItem(
    val author: Int,
    val createdAt: String,
    val id: Int,
    val images: List<Image>,
    val name: String,
    val thumbnail: String,
    val updatedAt: String,
    val visibility: String
)
