/*
 * Binds liked images to RecyclerView rows. Each non-null entry loads its picture with Glide, using
 * full disk caching, from the base URL plus the image's theme and name. A row tap reports the
 * like's id and position to the adapter's own nested listener. Null entries bind as blank rows.
 * addImages replaces the list and redraws all rows, and the companion supplies DiffUtil
 * comparisons for LikeItem.
 */
package com.valbenor.photoflow.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valbenor.photoflow.data.remote.dtos.LikeItem
import com.valbenor.photoflow.databinding.ItemLikeImageBinding
import com.valbenor.photoflow.utils.Consts

class LikesAdapter(private val onItemClickListener: OnItemClickListener, private var likedImages: List<LikeItem?>): RecyclerView.Adapter<LikesAdapter.CollectionHolder>() {

    /**
     * This is separate from the package-level OnItemClickListener and takes a nullable id, which
     * matches the like id passed from onBindViewHolder.
     */
    interface OnItemClickListener{
        fun onClick(imageId: Int?, itemPosition: Int)
    }

    inner class CollectionHolder(val bind: ItemLikeImageBinding): RecyclerView.ViewHolder(bind.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionHolder {
        return CollectionHolder(ItemLikeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return likedImages.size
    }

    override fun onBindViewHolder(holder: CollectionHolder, position: Int) {
        try{
            // A null entry clears the image and click listener that a recycled holder keeps.
            likedImages[position]?.let{ likedImage ->
                Glide.with(holder.itemView.context)
                    .load(Consts.PHOTOFLOW_BASE_URL + likedImage.image?.theme + "/" + likedImage.image?.name)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.bind.imgCollectionCardPreview)
                holder.itemView.setOnClickListener {
                    onItemClickListener.onClick(likedImage.id, position)
                }
            } ?: run {
                Glide.with(holder.itemView.context).clear(holder.bind.imgCollectionCardPreview)
                holder.itemView.setOnClickListener(null)
            }
        }
        catch(e: Exception){
            Log.d("MyTagError", e.message.toString())
        }
    }

    /**
     * The list is replaced without diffing, so every row rebinds.
     */
    fun addImages(images: List<LikeItem?>){
        likedImages = images
        notifyDataSetChanged()
    }



    companion object: DiffUtil.ItemCallback<LikeItem>(){
        override fun areItemsTheSame(oldItem: LikeItem, newItem: LikeItem): Boolean {
            // Two likes count as the same item when their images share a file name, even if the
            // likes themselves differ.
            return oldItem.image.name == newItem.image.name
        }

        override fun areContentsTheSame(oldItem: LikeItem, newItem: LikeItem): Boolean {
            return oldItem == newItem
        }

    }

}
