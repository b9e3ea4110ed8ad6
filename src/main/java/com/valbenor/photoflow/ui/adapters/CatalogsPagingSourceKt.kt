package com.valbenor.photoflow.ui.adapters

/**
 * Number of the first page. Keys count up from here, and this page has no prevKey.
 */
internal const val HOME_IMG_PAGE_INDEX = 1
