/*
 * Pairs an integer collection id with a new name string.
 */
package com.valbenor.photoflow.data.remote.dtos

data class RenameCollection(
    val id: Int,
    val new_name: String
)
