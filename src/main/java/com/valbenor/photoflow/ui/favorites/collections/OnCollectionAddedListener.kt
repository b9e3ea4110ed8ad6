/*
 * Declares one no-argument callback, onAdd, for signaling that a collection was added.
 */
package com.valbenor.photoflow.ui.favorites.collections

interface OnCollectionAddedListener {
    fun onAdd()
}
