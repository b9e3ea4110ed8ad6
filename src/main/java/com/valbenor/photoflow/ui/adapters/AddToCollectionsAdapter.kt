/*
 * Shows a list of collections as cards with a title, an image count and a thumbnail, and reports
 * which collection was tapped. The list comes in at construction and is replaced whole by
 * addCollection, and each bind reads the current entry by position. A tap stores the collection id
 * in the shared Consts.collectionId before passing it to the listener, so any code reading that
 * field sees the last tapped card.
 */
package com.valbenor.photoflow.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valbenor.photoflow.data.remote.dtos.CollectionItem
import com.valbenor.photoflow.databinding.ItemAddToCollectionCardBinding
import com.valbenor.photoflow.utils.Consts

class AddToCollectionsAdapter(
    private val onItemClickListener: OnItemClickListener,
    private var collections: List<CollectionItem?>
) : RecyclerView.Adapter<AddToCollectionsAdapter.CollectionHolder>() {

    interface OnItemClickListener {
        fun onClick(collectionId: Int?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionHolder {
        val itemBinding = ItemAddToCollectionCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CollectionHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    /**
     * A null entry binds nothing, so a recycled holder keeps the text, image and click listener
     * from whatever it showed before.
     */
    override fun onBindViewHolder(holder: CollectionHolder, position: Int) {
        // The title gets its first letter upper-cased and the rest lower-cased, so "sUMMER"
        // becomes "Summer". An empty name gives an empty title.
        collections[position]?.let { item ->
            holder.bind.tvCollectionTitle.text =
                "${item.name.take(1).uppercase()}${item.name.drop(1).lowercase()}"
            // A collection whose images list is null shows a count of 0.
            holder.bind.tvImagesInCollectionCount.text = (item.images?.size ?: 0).toString()
            // The last character of the base URL is dropped before the thumbnail path is appended,
            // unlike the image adapters, which append theme and name to the full base URL.
            val baseUrl = Consts.PHOTOFLOW_BASE_URL.dropLast(1)
            Log.d("MyTag1", "data: $baseUrl${item.thumbnail}")
            Glide.with(holder.itemView.context).load(baseUrl + item.thumbnail)
                .into(holder.bind.imgCollectionCardPreview)

            holder.itemView.setOnClickListener {
                Consts.collectionId = item.id
                onItemClickListener.onClick(item.id)
            }
        }
    }

    fun addCollection(collection: List<CollectionItem?>) {
        this.collections = collection
        // Replacing the list triggers a full rebind of every visible row.
        notifyDataSetChanged()
    }

    inner class CollectionHolder(val bind: ItemAddToCollectionCardBinding) :
        RecyclerView.ViewHolder(bind.root)
}
