/*
 * This is the shared row-tap callback. ImagesFragmentAdapter uses it to report the clicked
 * position.
 */
package com.valbenor.photoflow.ui.adapters

interface OnItemClickListener{
    fun onClick(collectionId: Int, position: Int)
}
