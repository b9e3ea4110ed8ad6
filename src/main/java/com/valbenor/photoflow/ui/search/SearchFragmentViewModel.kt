/*
 * Declares a ViewModel subclass with no state or methods of its own.
 */
package com.valbenor.photoflow.ui.search

import androidx.lifecycle.ViewModel

class SearchFragmentViewModel:ViewModel() {
}
