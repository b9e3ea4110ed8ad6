/*
 * Shows a fixed list of image items as collection cards with their titles hidden, loading each
 * item's small-size URL into the preview with Glide.
 */
package com.valbenor.photoflow.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valbenor.photoflow.data.remote.dtos.ImageItem
import com.valbenor.photoflow.databinding.ItemCollectionCardBinding

/**
 * The list is taken once at construction, and nothing here replaces it, so the item count never
 * changes after creation.
 */
class ImagesAdapter(private val images: List<ImageItem>) : RecyclerView.Adapter<ImagesAdapter.ImageHolder>() {


    inner class ImageHolder(val bind: ItemCollectionCardBinding) : RecyclerView.ViewHolder(bind.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val binding = ItemCollectionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageHolder(binding)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.bind.tvCollectionTitle.visibility = View.GONE

        Glide.with(holder.itemView.context)
            .load(images[position].urls.small)
            .into(holder.bind.imgCollectionCardPreview)
    }
}
