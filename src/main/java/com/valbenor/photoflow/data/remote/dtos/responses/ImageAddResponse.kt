/*
 * Both ids are nullable, so callers must handle either one being absent.
 */
package com.valbenor.photoflow.data.remote.dtos.responses

data class ImageAddResponse(
    val imageId: Int?,
    val id: Int?
)
