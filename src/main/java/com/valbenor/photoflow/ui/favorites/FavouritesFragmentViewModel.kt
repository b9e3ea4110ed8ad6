/*
 * Lets the favourites screen list, create, remove and rename the user's collections and add images
 * to them through PhotoFlowService calls. Collection lists reach the screen as ImageLoadingState
 * values on loadingState, which starts as NoData and moves through Loading to Success or Error on
 * each loadCollections run. Each write method makes its service call first and then calls
 * loadCollections, so the observed list is refreshed after a change. A paging Flow from the remote
 * data source is offered separately and does not touch loadingState.
 */
package com.valbenor.photoflow.ui.favorites

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.CollectionCreate
import com.valbenor.photoflow.data.remote.dtos.CollectionItem
import com.valbenor.photoflow.data.remote.dtos.PhotoFlowRemoteDataSourceImpl
import com.valbenor.photoflow.data.remote.dtos.RenameCollection
import com.valbenor.photoflow.data.remote.dtos.UserCollection
import com.valbenor.photoflow.data.remote.dtos.responses.ImageAddResponse
import com.valbenor.photoflow.utils.ImageLoadingState
import com.valbenor.photoflow.utils.JWTTokenDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.IOException

class FavouritesFragmentViewModel(private val app: Application) : AndroidViewModel(app) {
    /**
     * Written only through postValue, so updates may come from any thread; observers see Loading,
     * then Success with the response body or Error.
     */
    private val _loadingState = MutableLiveData<ImageLoadingState<UserCollection>>()
    val loadingState: LiveData<ImageLoadingState<UserCollection>> get() = _loadingState

    var collectionId: Int? = -1
    private val photoFlowService: PhotoFlowService = ApiManager.getInstance().create(
        PhotoFlowService::class.java)

    private val repository = PhotoFlowRemoteDataSourceImpl(photoFlowService)

    /**
     * Each call returns the data source's flow, which is independent of the loadingState updates.
     */
    fun loadCollectionsPaging(): Flow<PagingData<CollectionItem>> {
        return repository.getCollections()
    }

    init{
        _loadingState.postValue(ImageLoadingState.NoData())
    }

    /**
     * The user id is read once before launching, so the request uses the id current at call time.
     */
    fun loadCollections() {
        val userId = JWTTokenDecoder.userId
        viewModelScope.launch {
            _loadingState.postValue(ImageLoadingState.Loading())
            try {
                val collections = photoFlowService.getUserCollections(userId)
                // Success needs both a successful response and a non-null body; for example a 404,
                // or a 200 with no body, is posted as Error.
                if (collections.isSuccessful && collections.body() != null) {
                    _loadingState.postValue(ImageLoadingState.Success(collections.body()))
                } else {
                    _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                }
            } catch (e: IOException) {
                _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
            }
        }
    }

    fun createCollection(name: String) {
        // The author falls back to -1 when the decoded user id is null, while visibility and
        // thumbnail are the same for every new collection.
        val collectionCreate = CollectionCreate(
            name = name,
            visibility = "PUBLIC",
            thumbnail = "/default/collection.jpg",
            author = JWTTokenDecoder.userId ?: -1
        )

        viewModelScope.launch {
            try {
                photoFlowService.createCollection(collectionCreate)
                // The refresh and toast run only if the create call returns without throwing;
                // otherwise the exception is only logged.
                loadCollections()
                Toast.makeText(app, "Collection created", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Log.d("MyTagError", e.message.toString())
            }
        }
    }

    /**
     * The returned Job finishes after the removal call and toast, because the refresh runs in its
     * own viewModelScope coroutine and is not waited for.
     */
    fun removeCollection(collectionId: Int?): Job {
        return viewModelScope.launch {
            try {
                photoFlowService.removeCollection(collectionId)

                Toast.makeText(app, "Removed Successfully!", Toast.LENGTH_SHORT).show()
                loadCollections()

            } catch (e: Exception) {
                Log.d("MyTagError", e.message.toString())
            }
        }
    }

    fun renameCollection(collectionId: Int?, name: String) {
        viewModelScope.launch {
            try {
                // A null id ends the coroutine before any request, so no toast or refresh happens.
                if (collectionId == null)
                    return@launch

                val rename = RenameCollection(id = collectionId, new_name= name)
                photoFlowService.renameCollection(rename)

                Toast.makeText(app, "Renamed Successfully!", Toast.LENGTH_SHORT).show()
                loadCollections()

            } catch (e: Exception) {
                Log.d("MyTagError", e.message.toString())
            }
        }
    }

    fun addImageToCollection(imageId: Int, collectionId: Int?) {
        // Not tied to this ViewModel, as the sheet that asks for the add closes right away.
        CoroutineScope(Dispatchers.Main).launch {
            // On success loadCollections posts Loading again and then its own result, while a
            // failure here posts Error directly.
            _loadingState.postValue(ImageLoadingState.Loading())
            try {
                val item = ImageAddResponse(imageId, collectionId)
                photoFlowService.addImageToCollection(item)

                Toast.makeText(app, "Added Successfully!", Toast.LENGTH_SHORT).show()
                loadCollections()

            } catch (e: Exception) {
                _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
                Log.d("MyTagError", e.message.toString())
            }
        }
    }
}
