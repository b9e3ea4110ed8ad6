/*
 * Single-method callback, usable as a lambda, that requests reloading a fragment.
 */
package com.valbenor.photoflow.ui.favorites.uploads

import androidx.fragment.app.Fragment

fun interface onReloadFragmentListener {
    fun reload(fragment: Fragment)
}
