/*
 * Loads the current user's collections page by page for Paging, keyed by page number. Each load
 * reads the user id from JWTTokenDecoder and asks PhotoFlowService for per_page items at that
 * page.
 */
package com.valbenor.photoflow.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.CollectionItem
import com.valbenor.photoflow.utils.JWTTokenDecoder

class CollectionsPagingSource (
     private val service: PhotoFlowService,
    private val per_page: Int = 10
) : PagingSource<Int, CollectionItem>() {

    /**
     * Finds the page around the last visible position. A page with prevKey 3 gives key 4; when
     * prevKey is null, its nextKey minus one is used instead.
     */
    override fun getRefreshKey(state: PagingState<Int, CollectionItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val collection = state.closestPageToPosition(anchorPosition)
        return collection?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)
            ?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CollectionItem> {
        val userId = JWTTokenDecoder.userId
        val position = params.key ?: HOME_IMG_PAGE_INDEX
        return try {
                val response = service.getUserCollections(userId,per_page,position)
                val responseData = mutableListOf<CollectionItem>()
                // A null body counts as an empty page, and an empty page sets nextKey to null so
                // paging stops.
                val data = response.body()
                data?.let { responseData.addAll(it) }
                LoadResult.Page(
                    data = responseData,
                    prevKey = if (position == HOME_IMG_PAGE_INDEX) null else position - 1,
                    nextKey = if (data.isNullOrEmpty()) null else position + 1
                )
        } catch (e: Exception) {
            // Any exception becomes LoadResult.Error, so the failure shows in the adapter's load
            // state instead of crashing.
            return LoadResult.Error(e)
        }
    }
}
