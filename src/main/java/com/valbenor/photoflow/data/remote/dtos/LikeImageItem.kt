/*
 * Pairs a numeric user id with a numeric image id.
 */
package com.valbenor.photoflow.data.remote.dtos

data class LikeImageItem(
    val userId: Int,
    val imageId: Int,
)
