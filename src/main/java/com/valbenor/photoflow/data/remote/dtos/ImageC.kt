/*
 * Holds a single image link string as a plain immutable value.
 */
package com.valbenor.photoflow.data.remote.dtos

data class ImageC(
    val link: String
)
