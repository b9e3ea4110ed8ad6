/*
 * Declares an empty Fragment subclass with no views, state or behavior of its own.
 */
package com.valbenor.photoflow.ui.search.CollectionFragment

import androidx.fragment.app.Fragment

class CollectionImagesFragment : Fragment() {
}
