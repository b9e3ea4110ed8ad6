/*
 * Holds one image record: id, name, source, theme, and creation and update strings.
 */
package com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String

data class Image(
    val id: Int,
    val name: String,
    val source: String,
    val theme: String,
    val createdAt: String,
    val updatedAt: String
)
