/*
 * Loads the current user's collections and sends like, unlike and remove-from-collection requests
 * to PhotoFlowService, each in a viewModelScope coroutine. Collection loading reports its progress
 * through loadingState: first Loading, then Success or Error. Observers read it through the
 * read-only LiveData. Like and unlike send their request only when the user id from
 * JWTTokenDecoder is set and is neither -1 nor 0, and they change no state. Removing an image
 * posts Loading and then starts a fresh collection load.
 */
package com.valbenor.photoflow.ui.collectionshome

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.Images
import com.valbenor.photoflow.data.remote.dtos.LikeImageItem
import com.valbenor.photoflow.data.remote.dtos.UserCollection
import com.valbenor.photoflow.data.remote.dtos.responses.ImageAddResponse
import com.valbenor.photoflow.utils.ImageLoadingState
import com.valbenor.photoflow.utils.JWTTokenDecoder

import java.io.IOException

import kotlinx.coroutines.launch

class CollectionsHomeViewModel : ViewModel() {
    private val _loadingImageState = MutableLiveData<ImageLoadingState<Images>>()
    val loadingImageState: LiveData<ImageLoadingState<Images>> = _loadingImageState

    private val _loadingState = MutableLiveData<ImageLoadingState<UserCollection>>()
    val loadingState: LiveData<ImageLoadingState<UserCollection>> = _loadingState

    /**
     * Both states start as NoData, so an observer sees a defined state before any request runs.
     */
    init {
        _loadingState.postValue(ImageLoadingState.NoData())
        _loadingImageState.postValue(ImageLoadingState.NoData())
    }

    fun loadCollections() {
        viewModelScope.launch {
            _loadingState.postValue(ImageLoadingState.Loading())
            val service = ApiManager.instance.create(PhotoFlowService::class.java)
            try {
                // Unlike the like and unlike calls, this id is sent without a check, even when it
                // is null.
                val userId : Int?= JWTTokenDecoder.userId
                val response = service.getUserCollections(userId)
                // Success is posted only for a successful response with a non-null body; any other
                // response posts Error.
                if (response.isSuccessful && response.body() != null) {
                    _loadingState.postValue(ImageLoadingState.Success(response.body()))
                } else {
                    _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                }
            } catch (e: IOException) {
                _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                Log.d("MyTag", e.message.toString())
            }
        }
    }

    fun likeImage(imageId: Int) {
        // The id is read when the method is called, before the coroutine starts.
        val userId : Int?= JWTTokenDecoder.userId
        viewModelScope.launch {
            val service = ApiManager.instance.create(PhotoFlowService::class.java)
            try {
                // A null, -1 or 0 id skips the request silently.
                if (userId != null && userId != -1 && userId != 0) {
                    val item = LikeImageItem(userId, imageId)
                    // The response is not read, so a failed like leaves no trace in either
                    // LiveData.
                    service.likeImage(item)
                }
            } catch (e: IOException) {
                Log.d("MyTag", e.message.toString())
            }

        }
    }
    fun unLikeImage(imageId: Int) {
        val userId : Int?= JWTTokenDecoder.userId
        val service = ApiManager.instance.create(PhotoFlowService::class.java)
        viewModelScope.launch {
            try {
                if (userId != null && userId != -1 && userId != 0) {
                    service.deleteLike(userId, imageId)
                }
            } catch (e: IOException) {
                Log.d("MyTag", e.message.toString())
            }
        }
    }

    fun removeImageFromCollection(imageId: Int, collectionId: Int?) {
        viewModelScope.launch {
            val service = ApiManager.instance.create(PhotoFlowService::class.java)
            // This Loading is followed by a second one from loadCollections, whose own result sets
            // the final state; the removal response is not checked before that reload.
            _loadingState.postValue(ImageLoadingState.Loading())
            try {
                val item = ImageAddResponse(imageId, collectionId)
                service.removeImageFromCollection(item)
                // The collections are loaded again, so observers get the collection without it.
                loadCollections()
            } catch (e: Exception) {
                _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                Log.d("MyTagError", e.message.toString())
            }
        }
    }

}
