/*
 * Serializable catalog record holding a name, a thumbnail string and a list of Image values.
 */
package com.valbenor.photoflow.data.remote.dtos

import kotlinx.serialization.Serializable

@Serializable
data class CatalogsItem(
    val images: List<Image>,
    val name: String,
    val thumbnail: String
)
