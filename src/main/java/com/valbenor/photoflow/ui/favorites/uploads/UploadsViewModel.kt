/*
 * Backs the uploads screens by fetching the user's uploads into an observable state, sending new
 * photos to the server and deleting uploads. Each action launches a coroutine, asks ApiManager for
 * a PhotoFlowService and calls one endpoint on it. Apart from the NoData posted at construction,
 * only loadUserUploads writes imagesLoadingState. deleteImage calls loadUserUploads after a
 * successful removal so the list refreshes. The user id and bearer token come from JWTTokenDecoder
 * when each method is called.
 */
package com.valbenor.photoflow.ui.favorites.uploads

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.LikeItem
import com.valbenor.photoflow.data.remote.dtos.PhotoFlowRemoteDataSourceImpl
import com.valbenor.photoflow.data.remote.dtos.Uploads
import com.valbenor.photoflow.utils.ImageLoadingState
import com.valbenor.photoflow.utils.JWTTokenDecoder

import java.io.IOException
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * loadUserUploads posts Loading, Success and Error to imagesLoadingState, the state the screens
 * observe.
 */
class UploadsViewModel : ViewModel() {

    /**
     * Starts as NoData, then moves to Loading and on to Success or Error on each load.
     */
    private val _imagesLoadingState = MutableLiveData<ImageLoadingState<Uploads>>()
    val imagesLoadingState:  LiveData<ImageLoadingState<Uploads>> = _imagesLoadingState

    var likeImages: ArrayList<LikeItem> = arrayListOf()


    /**
     * Holds the last photo part passed to the four-argument updatePhoto, or null before any
     * upload.
     */
    private var _selectedImageUriFlow = MutableStateFlow<MultipartBody.Part?>(null)
    val selectedImageUriFlow: StateFlow<MultipartBody.Part?> = _selectedImageUriFlow


    private val gson: Gson = Gson()
    private val photoFlowService: PhotoFlowService

    private val repository: PhotoFlowRemoteDataSourceImpl
    init {
        // postValue delivers the value on the main thread later, so observers see NoData only
        // after construction finishes.
        _imagesLoadingState.postValue(ImageLoadingState.NoData())

        photoFlowService = ApiManager.instance.create(PhotoFlowService::class.java)

        repository = PhotoFlowRemoteDataSourceImpl(photoFlowService)
    }


    fun updatePhoto(photo: MultipartBody.Part?, source: RequestBody, theme: RequestBody, description: RequestBody) {
        // Not tied to this ViewModel, which is cleared when the upload screen closes right after.
        CoroutineScope(Dispatchers.Main).launch {
            // The part is emitted before the request starts, so collectors see the chosen photo
            // even if the upload fails.
            _selectedImageUriFlow.emit(photo)
            val apiService = ApiManager.instance.create(PhotoFlowService::class.java)
            try {
                // The server response is discarded, and only IOException is caught, so other
                // exceptions escape the coroutine.
                apiService.uploadImage(source, theme, description, photo)
            }
            catch (e : IOException) {
                Log.d("MyTag", e.message.toString())
            }
        }
    }




    fun updatePhoto(rb: RequestBody) {
        viewModelScope.launch {

            val apiService = ApiManager.instance.create(PhotoFlowService::class.java)

            try {
                // Sends the whole request as one body, unlike the overload above that sends
                // separate parts.
                val response = apiService.uploadImage(rb)
                if (response.isSuccessful) {

                    response.body()

                } }
            catch (e : IOException) {
                Log.d("MyTag", e.message.toString())
            }
        }
    }


    fun loadUserUploads() {
        // Read before the launch, so a later change to the decoder does not affect this request.
        val userId = JWTTokenDecoder.userId
        viewModelScope.launch {
            _imagesLoadingState.postValue(ImageLoadingState.Loading())

            val apiService = ApiManager.instance.create(PhotoFlowService::class.java)

            try {
                // A null user id throws here and posts an Error state, as a failed request does.
                val response = apiService.getUserUploads(userId = userId!!)
                // A failed response and an empty body both post the same Error as a thrown
                // exception, so observers cannot tell them apart.
                if (response.isSuccessful && response.body() != null) {
                    Log.d("MyTag", response.body().toString())

                    _imagesLoadingState.postValue(ImageLoadingState.Success(response.body()))
                } else {
                    _imagesLoadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                }
            } catch (e: Exception) {

                _imagesLoadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                Log.d("MyTag", "Upload Error: ${e.message}")

            }
        }
    }





    fun deleteImage(imageId: Int?) {
        // The token is captured at call time and sent as a Bearer header.
        val userToken = JWTTokenDecoder.token
        viewModelScope.launch {
            val apiService = ApiManager.instance.create(PhotoFlowService::class.java)
            try {
                // A null id skips the request and leaves the state unchanged.
                if (imageId != null) {
                    val response = apiService.removeUpload("Bearer " + userToken, imageId)

                    if (response.isSuccessful && response.body() != null) {
                        // Starts a fresh load that posts Loading and then the updated list or an
                        // Error.
                        loadUserUploads()
                    }
                }

            }

            catch (e: Exception) {
                // Failures are only logged, so the list is not reloaded.
                Log.d("MyTag", e.message.toString())
            }
        }
    }

}
