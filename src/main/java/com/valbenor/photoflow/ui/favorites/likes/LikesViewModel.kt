/*
 * Fetches the current user's liked images from the remote API and publishes the progress as
 * ImageLoadingState through LiveData. The service is built once in init from the shared ApiManager
 * instance. Each load launches a coroutine in viewModelScope that posts Loading, then posts
 * Success with the response body, or Error when an IOException is thrown.
 */
package com.valbenor.photoflow.ui.favorites.likes

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.LikeItem
import com.valbenor.photoflow.data.remote.dtos.Likes
import com.valbenor.photoflow.data.remote.dtos.PhotoFlowRemoteDataSourceImpl
import com.valbenor.photoflow.utils.ImageLoadingState
import com.valbenor.photoflow.utils.JWTTokenDecoder
import java.io.IOException
import kotlinx.coroutines.launch

class LikesViewModel : ViewModel() {

    private val _imagesLoadingState = MutableLiveData<ImageLoadingState<Likes>>()
    val imagesLoadingState: LiveData<ImageLoadingState<Likes>> = _imagesLoadingState

    /**
     * Replaced by the observing fragment with each successful result.
     */
    var likeImages = arrayListOf<LikeItem>()

    private val photoFlowService: PhotoFlowService
    private val repository: PhotoFlowRemoteDataSourceImpl

    init {
        // postValue is used here and below, so values can be posted from any thread; when several
        // posts happen before the main thread runs, only the last one is delivered, so Loading may
        // never be seen.
        _imagesLoadingState.postValue(ImageLoadingState.NoData()) // initial state
        photoFlowService = ApiManager.getInstance().create(PhotoFlowService::class.java)
        repository = PhotoFlowRemoteDataSourceImpl(photoFlowService)

    }

    fun loadLikedImages(perPage: Int = 50){

        // A missing user id is sent as 0 in the request.
        val requestUserId = JWTTokenDecoder.userId

        viewModelScope.launch {
            _imagesLoadingState.postValue(ImageLoadingState.Loading())
            try {
                val response = photoFlowService.getLikedImages(requestUserId?:0,perPage,1)
                // A failed status or an empty body posts nothing, so the state stays at Loading.
                if (response.isSuccessful && response.body() != null) {
                    val likes = response.body()
                    if (likes != null) {
                        _imagesLoadingState.postValue(ImageLoadingState.Success(likes))
                    }
                }
            } catch(e: IOException) {
                _imagesLoadingState.postValue(ImageLoadingState.Error("Error: not found", null)) // Пример сообщения об ошибке
                Log.d("MyTag",e.message.toString())
            }
        }
    }


    fun loadImage() {
        viewModelScope.launch {
            _imagesLoadingState.postValue(ImageLoadingState.Loading())
            try {
                // Follows the same state flow as loadLikedImages, but the request takes the single
                // argument 1 and no user id.
                val response = photoFlowService.getLikedImages(1)
                if (response.isSuccessful && response.body() != null) {
                    _imagesLoadingState.postValue(ImageLoadingState.Success(response.body()!!))
                }

            } catch(e: IOException) {
                _imagesLoadingState.postValue(ImageLoadingState.Error("Error: not found", null)) // Пример сообщения об ошибке
                Log.d("MyTag",e.message.toString())

            }
        }
    }
}
