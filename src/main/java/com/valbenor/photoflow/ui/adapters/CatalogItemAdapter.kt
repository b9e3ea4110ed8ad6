/*
 * Shows a grid of images, each loaded from the base URL followed by its theme, a slash and its
 * name, and passes the tapped image's id to the listener. addCollections swaps the whole list in
 * and forces every visible row to rebind.
 */
package com.valbenor.photoflow.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.Image
import com.valbenor.photoflow.databinding.ItemCollectionItemBinding
import com.valbenor.photoflow.utils.Consts

class CatalogItemAdapter(
    private val onItemClickListener: OnItemClickListener,
    private var images: List<Image>
) : RecyclerView.Adapter<CatalogItemAdapter.CollectionItemHolder>() {


    interface OnItemClickListener {
        fun onClick(collectionId: Int?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemHolder {
        val itemBinding = ItemCollectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CollectionItemHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: CollectionItemHolder, position: Int) {
        // Any exception while binding is only logged; if it is thrown before the click listener is
        // set, a recycled row keeps the listener from its earlier item.
        try {
            Glide.with(holder.itemView.context).load(Consts.PHOTOFLOW_BASE_URL + images[position].theme + "/" + images[position].name)
                .error(R.color.black)
                .into(holder.bind.imgCollectionCardPreview)
            holder.itemView.setOnClickListener {
                // position is captured when the row is bound; it matches the list because
                // addCollections rebinds all rows.
                onItemClickListener.onClick(images[position].id)
            }
        } catch (ex: Exception) {
            Log.e("MyTag", ex.message.toString())
        }

    }

    fun addCollections(collections: List<Image>) {
        this.images = collections
        notifyDataSetChanged()
    }

    inner class CollectionItemHolder(val bind: ItemCollectionItemBinding) :
        RecyclerView.ViewHolder(bind.root)
}
