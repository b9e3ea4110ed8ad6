/*
 * Holds six required, non-null String values, one for each url variant.
 */
package com.valbenor.photoflow.data.remote.dtos

data class Urls(
    val full: String,
    val raw: String,
    val regular: String,
    val small: String,
    val small_s3: String,
    val thumb: String
)
