/*
 * Describes one uploaded item, which carries a description string that the shown Image lacks.
 */
package com.valbenor.photoflow.data.remote.dtos.responses

data class UploadItemResponse(
    val createdAt: String,
    val id: Int,
    val name: String,
    val source: String,
    val theme: String,
    val description: String,
    val updatedAt: String
)
