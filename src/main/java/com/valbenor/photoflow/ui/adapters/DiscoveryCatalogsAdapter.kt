/*
 * Shows discovery catalogs as paged cards that reuse the collection card layout, with the menu
 * button hidden. Each card shows a title-cased name, an image count and a thumbnail loaded by
 * Glide. Tapping a card passes the whole CatalogsItem to onItemClickListener. The companion
 * DiffUtil callback matches catalogs by name.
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
import com.valbenor.photoflow.data.remote.dtos.CatalogsItem
import com.valbenor.photoflow.databinding.ItemCollectionCardBinding
import com.valbenor.photoflow.utils.Consts

class DiscoveryCatalogsAdapter(
    private val onItemClickListener: OnItemClickListener,
) :
    PagingDataAdapter<CatalogsItem, DiscoveryCatalogsAdapter.CatalogsHolder>(Companion) {

    inner class CatalogsHolder(val bind: ItemCollectionCardBinding) :
        RecyclerView.ViewHolder(bind.root)


    interface OnItemClickListener {
        fun onClick(catalogs: CatalogsItem)
    }

    interface OnItemMenuClickListener {
        fun onDelete(collectionId: Int?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogsHolder {
        val binding =
            ItemCollectionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogsHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogsHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            // Using take and drop means an empty name does not throw: "" stays "", and "mAPS"
            // becomes "Maps".
            holder.bind.tvCollectionTitle.text = "${item.name.take(1).uppercase()}${item.name.drop(1).lowercase()}"
            holder.bind.tvImagesInCollectionCount.text = item.images?.size.toString()

            // INVISIBLE hides the button but keeps its space in the shared card layout.
            holder.bind.btnImageMenu.visibility = View.INVISIBLE

            // The thumbnail path is appended straight after the trimmed base URL, with no
            // separator added between them.
            val baseUrl = Consts.PHOTOFLOW_BASE_URL.dropLast(1)

            // Because the image is loaded as a Bitmap, an animated image shows as a single frame.
            Glide.with(holder.itemView.context)
                .asBitmap()
                .apply(requestOptions)
                .load(baseUrl + item.thumbnail)
                .into(holder.bind.imgCollectionCardPreview)


            holder.itemView.setOnClickListener {
                onItemClickListener.onClick(item)
            }
        }else{
            Log.d("MyTagCatalogs","Null")
        }

    }

    /**
     * Catalogs are identified by name, so two catalogs with the same name count as one item for
     * move and change updates.
     */
    companion object : DiffUtil.ItemCallback<CatalogsItem>() {
        override fun areItemsTheSame(oldItem: CatalogsItem, newItem: CatalogsItem): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: CatalogsItem, newItem: CatalogsItem): Boolean {
            return oldItem == newItem
        }
    }

}
