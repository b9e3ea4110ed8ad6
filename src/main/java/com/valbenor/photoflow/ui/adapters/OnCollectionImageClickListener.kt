/*
 * Two row callbacks: one receives image and collection ids, the other an image id and its
 * selection.
 */
package com.valbenor.photoflow.ui.adapters

interface OnCollectionImageClickListener{
    /**
     * Both ids are nullable, so implementations must handle null for either.
     */
    fun onFavoriteDeleteClick(imageId: Int?, collectionId: Int?)
    fun onLikeClick(imageId: Int?, isSelected: Boolean)
}
