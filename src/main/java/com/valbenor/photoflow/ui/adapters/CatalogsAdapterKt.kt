package com.valbenor.photoflow.ui.adapters

import com.bumptech.glide.request.RequestOptions

/**
 * Shared Glide options. Catalog thumbnails are decoded at 200 by 150 pixels.
 */
internal val requestOptions = RequestOptions().override(200, 150)
