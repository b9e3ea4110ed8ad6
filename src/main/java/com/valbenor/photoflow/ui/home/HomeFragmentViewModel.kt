/*
 * Backs the home screen by exposing a paged stream of recommendations and by sending like, unlike
 * and remove-from-collection requests through PhotoFlowService. The repository is built once in
 * init, while each action method creates its own service and runs in viewModelScope, so pending
 * requests are cancelled when the ViewModel is cleared. Every action reads the user id from
 * JWTTokenDecoder and does nothing when it is null, -1 or 0. Network IOExceptions are only logged
 * and are not reported to the UI.
 */
package com.valbenor.photoflow.ui.home

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.Images
import com.valbenor.photoflow.data.remote.dtos.LikeImageItem
import com.valbenor.photoflow.data.remote.dtos.PhotoFlowRemoteDataSourceImpl
import com.valbenor.photoflow.data.remote.dtos.Recommendation
import com.valbenor.photoflow.data.remote.dtos.RecommendationItem
import com.valbenor.photoflow.data.remote.dtos.responses.ImageAddResponse
import com.valbenor.photoflow.utils.ImageLoadingState
import com.valbenor.photoflow.utils.JWTTokenDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.IOException

class HomeFragmentViewModel : ViewModel() {



    /**
     * Assigned once in init; it must be set there because loadImages reads it.
     */
    private val repository: PhotoFlowRemoteDataSourceImpl
    val firebaseAnalytics = Firebase.analytics

    /**
     * Set to NoData at construction and not changed anywhere else in this class.
     */
    private val _loadingState = MutableLiveData<ImageLoadingState<Recommendation>>()
    val loadingState: LiveData<ImageLoadingState<Recommendation>> = _loadingState

    private val _loadingImageState = MutableLiveData<ImageLoadingState<Images>>()
    val loadingImageState: LiveData<ImageLoadingState<Images>> = _loadingImageState


    init {
        // postValue delivers on the main thread later, so observers see NoData only after that
        // dispatch.
        _loadingState.postValue(ImageLoadingState.NoData())
        _loadingImageState.postValue(ImageLoadingState.NoData())

        val service = ApiManager.getInstance().create(PhotoFlowService::class.java)
        repository = PhotoFlowRemoteDataSourceImpl(service)
    }

    /**
     * Passes the repository's paging flow straight through without caching it.
     */
    fun loadImages(): Flow<PagingData<RecommendationItem>> = repository.getRecommendations()



    fun removeFavoriteImageFromCollection(imageId: Int, collectionId: Int) {
        // Read on the calling thread before launch, so the id in effect at call time is used even
        // if it changes later.
        val userId = JWTTokenDecoder.userId

        viewModelScope.launch {
            val service = ApiManager.getInstance().create(PhotoFlowService::class.java)
            try {
                // Skip the request when there is no valid signed-in user
                if(userId == null || userId == -1 || userId == 0){
                    return@launch
                }
                val image = ImageAddResponse(imageId, collectionId)
                // Only IOException is caught, so any other exception from this call is not handled
                // in this block.
                service.removeImageFromCollection(image)

            } catch (e: IOException) {
                Log.d("MyTag", e.message.toString())
            }
        }
    }

    fun likeImage(imageId: Int) {
        val userId = JWTTokenDecoder.userId

        viewModelScope.launch {

            val service = ApiManager.getInstance().create(PhotoFlowService::class.java)

            try {

                if(userId == null || userId == -1 || userId == 0){
                    return@launch
                }
                val bundle = Bundle()
                bundle.putString("button_name", "like_button")
                bundle.putString("user_id", userId.toString())
                bundle.putString("image_id", imageId.toString())
                // The analytics event is logged before the request, so a click is recorded even if
                // the request then fails.
                firebaseAnalytics.logEvent("btn_like_click", bundle)

                // The user id comes first, then the image id.
                val image = LikeImageItem(userId, imageId)
                service.likeImage(image)

            } catch (e: IOException) {
                Log.d("MyTag", e.message.toString())
            }
        }
    }

    fun unLikeImage(imageId: Int) {
        val userId = JWTTokenDecoder.userId

        viewModelScope.launch {
            val service = ApiManager.getInstance().create(PhotoFlowService::class.java)

            try {
                if (userId == null || userId == -1 || userId == 0) {
                    return@launch
                }

                // Passes the ids as arguments instead of a request object, and logs no analytics
                // event.
                service.deleteLike(userId, imageId)
            } catch (e: IOException) {
                Log.d("MyTag", e.message.toString())
            }
        }
    }
}
