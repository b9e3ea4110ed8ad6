/*
 * Names a mutable list of SearchItem entries, so a whole search result is one type.
 */
package com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String

class Search : ArrayList<SearchItem>()
