/*
 * Loads pages of recommended catalogs for the current user, keyed by page numbers starting at 1.
 * Paging calls load with a key and, after an invalidation, asks getRefreshKey where to restart.
 */
package com.valbenor.photoflow.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.CatalogsItem
import com.valbenor.photoflow.utils.JWTTokenDecoder

internal const val HOME_IMG_PAGE_INDEX = 1

class CatalogsPagingSource (private val service: PhotoFlowService, private val per_page:Int = 10):
    PagingSource<Int, CatalogsItem>(){

    override fun getRefreshKey(state: PagingState<Int, CatalogsItem>): Int? {
        // Restarts at the page holding the anchor: a page with prevKey 2 gives 3, and a first page
        // with nextKey 2 gives 1.
        return state.anchorPosition?.let{ anchorPosition->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CatalogsItem> {
        try {
            val user_id = JWTTokenDecoder.userId
            val page = params.key ?: HOME_IMG_PAGE_INDEX
          val response = service.getRecommendedCatalogs(user_id, per_page, page)
            val data = mutableListOf<CatalogsItem>()
            // A null body, as Retrofit returns for a failed HTTP response, gives an empty page
            // with a null nextKey, which ends paging just as an empty list does.
            val res = response.body()

            if(res != null){
                data.addAll(res)
            }

            return LoadResult.Page(
                data = data,
                prevKey = if(page == HOME_IMG_PAGE_INDEX) null else page - 1,
                nextKey = if(res.isNullOrEmpty()) null else page +1
            )
        }catch (exception: Exception){
            // Paging shows this as a load error rather than as an empty page.
            return LoadResult.Error(exception)
        }
    }

}
