/*
 * Builds Paging 3 flows over one shared PhotoFlowService: recommendations, collections,
 * recommended catalogs, discovery catalogs and liked images. Each method creates a new Pager whose
 * factory lambda builds a fresh paging source on each invalidation, because a paging source cannot
 * be reused. Only the liked-images flow is cached in a caller scope. The other flows start a new
 * load for each collector.
 */
package com.valbenor.photoflow.data.remote.dtos

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.ui.adapters.CatalogsPagingSource
import com.valbenor.photoflow.ui.adapters.CollectionsPagingSource
import com.valbenor.photoflow.ui.adapters.HomePagingSource
import com.valbenor.photoflow.ui.adapters.NETWORK_PAGE_SIZE
import com.valbenor.photoflow.ui.adapters.pagingsources.DiscoveryCatalogsPagingSource
import com.valbenor.photoflow.ui.adapters.pagingsources.LikesPagingSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PhotoFlowRemoteDataSourceImpl(
    private val photoService : PhotoFlowService
) {
    /**
     * Placeholders are off, so the list holds only loaded items, and maxSize 30 lets Paging drop
     * pages once more than 30 items are held.
     */
    fun getRecommendations() : Flow<PagingData<RecommendationItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                prefetchDistance = 3,
                enablePlaceholders = false,
                maxSize = 30
            ),
            pagingSourceFactory = { HomePagingSource(photoService) }
        ).flow
    }



    /**
     * With pages of 10 and maxSize 70, about seven pages stay in memory before the oldest ones are
     * dropped.
     */
    fun getCollections() : Flow<PagingData<CollectionItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 2,
                maxSize = 70,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = { CollectionsPagingSource(photoService, 5)}
            ).flow
    }

    /**
     * Prefetch distance equals page size here, so the next page is requested as soon as the first
     * item of the last loaded page is reached.
     */
    fun getRecommendedCatalogs() : Flow<PagingData<CatalogsItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 5,
                prefetchDistance = 5,
                maxSize = 50,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = { CatalogsPagingSource(photoService, 5)}
            ).flow
    }

    fun getDiscoveryCatalogs() : Flow<PagingData<CatalogsItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 5,
                prefetchDistance = 5,
                maxSize = 50,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = { DiscoveryCatalogsPagingSource(photoService) }).flow
    }

    /**
     * cachedIn keeps one paging stream alive in the given scope, so collecting again within that
     * scope reuses the loaded pages instead of refetching them. Pages of 100 with maxSize 300 keep
     * about three pages.
     */
    fun getLikedImages(viewModelScope: CoroutineScope) : Flow<PagingData<LikeItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 100,
                prefetchDistance = 3,
                maxSize = 300,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { LikesPagingSource(photoService) }).flow.cachedIn(viewModelScope
        )
    }
}
