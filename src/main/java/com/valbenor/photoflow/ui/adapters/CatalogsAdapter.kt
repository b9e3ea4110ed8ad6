/*
 * Shows paged catalog cards through a PagingDataAdapter, which supplies items by getItem and uses
 * the DiffUtil callback in the companion to decide which rows changed. Each card shows a formatted
 * title, an image count and a thumbnail decoded as a bitmap at a fixed size. A tap hands the whole
 * CatalogsItem to the listener, and the card's menu button is hidden on every bound row.
 */
package com.valbenor.photoflow.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valbenor.photoflow.data.remote.dtos.CatalogsItem
import com.valbenor.photoflow.databinding.ItemCollectionCardBinding
import com.valbenor.photoflow.utils.Consts

/**
 * Shared by every thumbnail load in this adapter: Glide sizes each bitmap to 200 by 150 pixels
 * rather than decoding it at full size.
 */
internal val requestOptions = RequestOptions().override(200, 150)

class CatalogsAdapter(private val onItemClickListener: OnItemClickListener) : PagingDataAdapter<CatalogsItem,
        CatalogsAdapter.CatalogsHolder>(Companion){

    interface OnItemClickListener {
        fun onClick(catalogs: CatalogsItem)
    }

    interface OnItemMenuClickListener{

        fun onDelete(collectionId: Int?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogsHolder {
        val itemBinding = ItemCollectionCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CatalogsHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: CatalogsHolder, position: Int) {
        // getItem returns null for a row whose data is not loaded yet, such as a placeholder; that
        // row is only logged and left unbound.
        val collection = getItem(position)

        if (collection != null) {
            // The first letter is upper-cased and the rest lower-cased, so "nATURE" becomes
            // "Nature". An empty name gives an empty title.
            holder.bind.tvCollectionTitle.text =
                "${collection.name.take(1).uppercase()}${
                    collection.name.drop(1).lowercase()
                }"
            holder.bind.tvImagesInCollectionCount.text = collection.images?.size.toString()
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            holder.bind.btnImageMenu.visibility = View.INVISIBLE
            val baseUrl = Consts.PHOTOFLOW_BASE_URL.dropLast(1)

            Glide.with(holder.itemView.context).asBitmap().apply(requestOptions)
                .load( baseUrl+ collection.thumbnail)
                .into(holder.bind.imgCollectionCardPreview)

            holder.itemView.setOnClickListener {
                onItemClickListener.onClick(collection)
            }
        }else
            Log.d("MyTagCatalogs", "Null")
    }


    companion object : DiffUtil.ItemCallback<CatalogsItem>() {
        /**
         * Two catalogs with equal names count as the same row even when other fields differ; their
         * contents are then compared with equals to decide whether the row is redrawn.
         */
        override fun areItemsTheSame(oldItem: CatalogsItem, newItem: CatalogsItem): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: CatalogsItem, newItem: CatalogsItem): Boolean {
            return  oldItem == newItem
        }
    }

    inner class CatalogsHolder(val bind: ItemCollectionCardBinding) :
        RecyclerView.ViewHolder(bind.root)
}
