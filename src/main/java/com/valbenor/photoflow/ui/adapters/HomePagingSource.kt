/*
 * Loads home feed recommendations page by page for Paging, using the user id from JWTTokenDecoder,
 * numbered keys starting at HOME_IMG_PAGE_INDEX, and NETWORK_PAGE_SIZE items per request unless
 * another size is given.
 */
package com.valbenor.photoflow.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.Recommendation
import com.valbenor.photoflow.data.remote.dtos.RecommendationItem
import com.valbenor.photoflow.utils.JWTTokenDecoder

const val NETWORK_PAGE_SIZE = 10

class HomePagingSource(
    private val service: PhotoFlowService,
    private val per_page: Int = NETWORK_PAGE_SIZE
) : PagingSource<Int, RecommendationItem>() {

    /**
     * On refresh, resumes at the page nearest the anchor: if that page's prevKey is 2 the key is
     * 3, and with no prevKey its nextKey minus one is used.
     */
    override fun getRefreshKey(state: PagingState<Int, RecommendationItem>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RecommendationItem> {
        val user_id = JWTTokenDecoder.userId

        val page = params.key ?: HOME_IMG_PAGE_INDEX
        return try {
            val recommendation: Recommendation? = service.getRecommendations(user_id, per_page, page).body()

            // A null or empty body ends paging by giving no next key, while any thrown exception
            // becomes a load error.
            val nextKey = if (recommendation.isNullOrEmpty()) {
                null
            } else {
                page + 1
            }
            val prevKey = if (page == HOME_IMG_PAGE_INDEX) null else page - 1

            LoadResult.Page(
                data = recommendation.orEmpty().toMutableList(),
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }
}
