/*
 * Holds the catalog screen state. It builds the API service from ApiManager and wraps it in a
 * remote data source that supplies paged recommended and discovery catalogs. loadAllCatalogs
 * instead calls the service directly and reports progress through loadingState, which observers
 * first see as NoData, then Loading, then Success or Error. A selected catalog is shared through
 * catalogItem.
 */
package com.valbenor.photoflow.ui.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.valbenor.photoflow.data.remote.ApiManager
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.Catalogs
import com.valbenor.photoflow.data.remote.dtos.CatalogsItem
import com.valbenor.photoflow.data.remote.dtos.PhotoFlowRemoteDataSourceImpl
import com.valbenor.photoflow.utils.ImageLoadingState

import java.io.IOException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CatalogsViewModel: ViewModel(){

    private val _loadingState: MutableLiveData<ImageLoadingState<Catalogs>> = MutableLiveData()
    val loadingState: LiveData<ImageLoadingState<Catalogs>> = _loadingState

    private val _catalogItem: MutableLiveData<CatalogsItem> = MutableLiveData()
    val catalogItem: LiveData<CatalogsItem> = _catalogItem
    var catalogId: Int? = -1
    private val photoFlowService : PhotoFlowService
    private val repository: PhotoFlowRemoteDataSourceImpl

    init {
        // postValue delivers asynchronously, so this works even if the ViewModel is built off the
        // main thread.
        _loadingState.postValue(ImageLoadingState.NoData())
        // The service is created before the data source because the data source takes it as its
        // only argument.
        photoFlowService = ApiManager.getInstance().create(PhotoFlowService::class.java)
        repository = PhotoFlowRemoteDataSourceImpl(photoFlowService)
    }

    fun loadRecommendedCatalogs(): Flow<PagingData<CatalogsItem>> = repository.getRecommendedCatalogs()

    fun loadDiscoveryCatalogs(): Flow<PagingData<CatalogsItem>> = repository.getDiscoveryCatalogs()

    fun setCatalogItem(images: CatalogsItem)
    {
        viewModelScope.launch {
            _catalogItem.postValue(images)
        }
    }
    fun loadAllCatalogs() {
        viewModelScope.launch {
            _loadingState.postValue(ImageLoadingState.Loading())
            try {
                val response = photoFlowService.getAllCatalogs()
                // Checking body() for null first is what makes the non-null assertion on the next
                // line hold.
                if(response.isSuccessful && response.body() != null) {
                    _loadingState.postValue(ImageLoadingState.Success(response.body()!!))
                }
            } catch (e : IOException) {
                _loadingState.postValue(ImageLoadingState.Error("Error: not found", null))
            }
        }
    }
}
