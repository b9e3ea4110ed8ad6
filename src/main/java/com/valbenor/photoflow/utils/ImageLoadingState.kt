/*
 * Models an image load's state: Loading and NoData carry nothing, while Success and Error hold
 * optional data, and Error also holds a message.
 */
package com.valbenor.photoflow.utils

sealed class ImageLoadingState<out T> {
    class Loading : ImageLoadingState<Nothing>()
    class Success<T>(val data: T?) : ImageLoadingState<T>()
    class Error<T>(val msg: String, val data: T?) : ImageLoadingState<T>()
    class NoData : ImageLoadingState<Nothing>()
}
