/*
 * Shows the images of a single collection, each loaded from the base URL followed by its theme, a
 * slash and its name, and reports the collection id together with the tapped position. Until
 * addCollections supplies a collection, the default one has no images, so the list is empty.
 * Replacing the collection rebinds every row.
 */
package com.valbenor.photoflow.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.CollectionItem
import com.valbenor.photoflow.databinding.ItemCollectionItemBinding
import com.valbenor.photoflow.utils.Consts

class CollectionItemAdapter (
    private val onItemClickListener: OnItemClickListener,
    private var collection: CollectionItem= CollectionItem(0,"", 0, emptyList(),"", "", "","")
) : RecyclerView.Adapter<CollectionItemAdapter.CollectionItemHolder>(){

    interface OnItemClickListener {
        fun onClick(collectionId: Int?, itemPosition:Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemHolder {
        val itemBinding = ItemCollectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return  CollectionItemHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return collection.images.size
    }

    override fun onBindViewHolder(holder: CollectionItemHolder, position: Int) {

        try {
            // A failed load shows the black color resource; an exception thrown here skips the
            // click listener, so a recycled row keeps the one from its earlier item.
            Glide.with(holder.itemView.context).load(Consts.PHOTOFLOW_BASE_URL  + collection.images[position].theme+"/"+
                    collection.images[position].name)
                .error(R.color.black)
                .into(holder.bind.imgCollectionCardPreview)
            holder.itemView.setOnClickListener {
                // position is captured at bind time and stays correct because every change of
                // collection goes through notifyDataSetChanged, which rebinds all rows.
                onItemClickListener.onClick(collection.id,position)
            }
        }catch (ex: Exception){
            // binding errors are ignored
        }

    }

    fun addCollections(collection: CollectionItem){
        this.collection = collection
        notifyDataSetChanged()
    }
    inner class CollectionItemHolder(val bind: ItemCollectionItemBinding)
        : RecyclerView.ViewHolder(bind.root)

}
