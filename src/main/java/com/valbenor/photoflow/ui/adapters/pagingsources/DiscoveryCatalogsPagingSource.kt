/*
 * Loads catalog items page by page from the remote service for Paging, starting at page 1 and
 * asking for per_page items per request. load turns the page key into a request and wraps the
 * response body in a Page with the keys on either side. A null body counts as an empty list, and
 * any exception becomes an Error result. getRefreshKey picks the key of the page nearest the
 * anchor position, so a refresh reloads around where the user was.
 */
package com.valbenor.photoflow.ui.adapters.pagingsources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valbenor.photoflow.data.remote.apis.PhotoFlowService
import com.valbenor.photoflow.data.remote.dtos.CatalogsItem

private const val HOME_IMG_PAGE_INDEX = 1

class DiscoveryCatalogsPagingSource(private val service: PhotoFlowService, private val per_page: Int = 10) : PagingSource<Int, CatalogsItem>() {

    override fun getRefreshKey(state: PagingState<Int, CatalogsItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // A page with prevKey 2 gives 3, and a first page with prevKey null and nextKey 2
            // gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CatalogsItem> {
        val page = params.key ?: HOME_IMG_PAGE_INDEX
        return try {
            val data = service.getAllCatalogs(per_page= per_page,page = page).body()?: mutableListOf()
            return LoadResult.Page(
                data = data,
                prevKey = if (page == HOME_IMG_PAGE_INDEX) null else page - 1,
                nextKey = if (data.isEmpty()) null else page + 1
            )
        } catch (ex: Exception) {
            return LoadResult.Error(ex)
        }
    }
}
