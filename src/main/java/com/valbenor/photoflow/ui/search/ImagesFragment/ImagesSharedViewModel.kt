/*
 * Runs image searches by text or by photo and publishes their progress as LiveData that goes from
 * Loading to Success or Error. It also holds the current query text and the chosen photo part,
 * kept in a StateFlow. Each search launches in viewModelScope and gets a service proxy from
 * ApiManager. It posts Loading before the request and then posts exactly one outcome. Query
 * updates are logged to Firebase Analytics before the new text is posted to observers.
 */
package com.valbenor.photoflow.ui.search.ImagesFragment

import android.app.Application
import android.util.Log

import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String.Search
import com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String.SearchItem
import com.valbenor.photoflow.utils.ImageLoadingState

import java.io.IOException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import okhttp3.MultipartBody

class ImagesSharedViewModel(app: Application) :
    AndroidViewModel(app) {
    /**
     * Shared by both searches, so whichever search posts last decides what observers of
     * loadingState see.
     */
    private val _loadingState = MutableLiveData<ImageLoadingState<Search>>()
    val loadingState: LiveData<ImageLoadingState<Search>> = _loadingState
    /**
     * Read-only view of _selectedImageUriFlow; init assigns it the same instance, so both always
     * expose the same value.
     */
    var selectedImageUriFlow: StateFlow<MultipartBody.Part?>
    /**
     * Holds null until updatePhoto emits a part.
     */
    var _selectedImageUriFlow: MutableStateFlow<MultipartBody.Part?> = MutableStateFlow(null)
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
    /**
     * Written only by updateText, after the query has been logged.
     */
    private val _queryString = MutableLiveData<String>()
    val queryString: LiveData<String> = _queryString
    fun updateText(text: String) {
        // Logging runs first, so each new value observers receive has already been sent as a
        // search_request event.
        viewModelScope.launch {
            saveSearchQuery(text)
            _queryString.postValue(text)
        }
    }

    /**
     * Puts the query under the search_item key of the event bundle, passing a null query into the
     * bundle unchanged.
     */
    fun saveSearchQuery(query: String?) {
        val bundle = bundleOf(
            "search_item" to query
        )
        firebaseAnalytics.logEvent("search_request", bundle)
    }

    init {
        selectedImageUriFlow = _selectedImageUriFlow
    }

    /**
     * Suspends on emit; because this is a StateFlow, emitting a value equal to the current one
     * does not notify collectors again.
     */
    suspend fun updatePhoto(photo: MultipartBody.Part?) {
        _selectedImageUriFlow.emit(photo)
    }
    var searchImages: ArrayList<SearchItem> = arrayListOf()
    fun loadInText(text: String){
        viewModelScope.launch {
            _loadingState.postValue(ImageLoadingState.Loading())
            // A fresh service proxy is created from the ApiManager instance on every search call.
            val service = ApiManager.getInstance().create(PhotoFlowService::class.java)
            try {
                val response = service.searchImageByString(text, 40, 1)
                // A successful status with a null body goes to the else branch, so Success is only
                // posted with a non-null body.
                if (response.isSuccessful && response.body() != null) {
                    response.body()?.let {
                        _loadingState.postValue(ImageLoadingState.Success(response.body()))
                        Log.d("MyTagImages",response.body().toString())
                    }
                } else {
                    _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                }
            } catch (e: IOException) {
                // An IOException is mapped to Error too, with a fixed message and a null second
                // argument.
                _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                Log.d("MyTagErr",e.message.toString())
            }
    }
    }


    /**
     * Same flow as loadInText, but the photo part is passed through unchanged, including
     * null.
     */
    fun loadInPhoto(photo: MultipartBody.Part?){
        viewModelScope.launch {
            _loadingState.postValue(ImageLoadingState.Loading())
            val service = ApiManager.getInstance().create(PhotoFlowService::class.java)
            try {
                val response = service.searchByImage(photo)
                // Same rule as the text search: Success only follows a successful status with a
                // non-null body.
                if (response.isSuccessful && response.body() != null) {
                    response.body()?.let {
                        _loadingState.postValue(ImageLoadingState.Success(response.body()))
                    }
                } else {
                    _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                }
            } catch (e: IOException) {
                _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                Log.d("MyTag",e.message.toString())
            }
        }
    }

}
