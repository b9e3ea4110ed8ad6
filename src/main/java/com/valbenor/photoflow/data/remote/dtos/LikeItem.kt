/*
 * Holds one like record: its id, the user id, and the image with its id.
 */
package com.valbenor.photoflow.data.remote.dtos

data class LikeItem(
    val id: Int,
    val image: Image,
    val imageId: Int,
    val userId: Int
)
