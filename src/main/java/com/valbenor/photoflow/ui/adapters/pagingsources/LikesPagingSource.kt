/*
 * Pages through the liked images of the user whose id JWTTokenDecoder.userId holds, 100 per
 * request by default. Keys start at 1, and a null response body counts as an empty list. Any
 * exception becomes an Error result.
 */
package com.valbenor.photoflow.ui.adapters.pagingsources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.LikeItem
import com.valbenor.photoflow.utils.JWTTokenDecoder

private const val HOME_IMG_PAGE_INDEX = 1

class LikesPagingSource(
    private val service: PhotoFlowService,
    private val per_page: Int = 100,
) : PagingSource<Int, LikeItem>() {
    /**
     * Lets Paging restart at a refresh key far from the loaded pages instead of loading every page
     * in between.
     */
    override val jumpingSupported: Boolean
        get() = true

    override fun getRefreshKey(state: PagingState<Int, LikeItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey 4 gives 5, and a first page with nextKey 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LikeItem> {
        // The id is read again on every load, not once for the whole source.
        val userId = JWTTokenDecoder.userId
        val page = params.key ?: HOME_IMG_PAGE_INDEX // set page 1 as default
        return try {
            val data = service.getLikedImages(userId = userId, per_page = per_page, page = page).body() ?: mutableListOf()
            return LoadResult.Page(
                data = data,
                prevKey = if (page == HOME_IMG_PAGE_INDEX) null else page.minus(1),
                nextKey = if (data.isEmpty()) null else page.plus(1)
            )
        } catch (ex: Exception) {
            return LoadResult.Error(ex)
        }
    }
}
