/*
 * Shows a user's collections as paged cards, each with a title-cased name, an image count and a
 * preview of the collection's first image. PagingDataAdapter feeds items through the companion
 * DiffUtil callback, which matches cards by id. Tapping a card first writes its id into
 * Consts.collectionId and then calls onItemClickListener. The overflow button opens a popup menu
 * whose delete and rename entries go to the optional listeners. Any exception while binding is
 * logged and shown as a short toast instead of crashing the list.
 */
package com.valbenor.photoflow.ui.adapters

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.CollectionItem
import com.valbenor.photoflow.databinding.ItemCollectionCardBinding
import com.valbenor.photoflow.utils.Consts

class CollectionsAdapter(
    private val context:Context
    , private val onItemClickListener: OnItemClickListener
    , private val onPopupMenuClickListener: OnPopupMenuClickDeleteListener? = null
, private val onPopupMenuClickRenameListener: OnPopupMenuClickRenameListener? = null
) : PagingDataAdapter<CollectionItem, CollectionsAdapter.CollectionHolder>(
    Companion) {








    inner class CollectionHolder(val bind: ItemCollectionCardBinding) :
        RecyclerView.ViewHolder(bind.root)


    interface OnItemClickListener {
        fun onClick(collectionId:Int?)
    }

    interface OnPopupMenuClickDeleteListener{
        fun onDelete(collectionId: Int?)
    }

    interface OnPopupMenuClickRenameListener{
        fun onRename(collectionId: Int?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionHolder {
        val binding =
            ItemCollectionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CollectionHolder(binding)
    }

    override fun onBindViewHolder(holder: CollectionHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and that case only logs
        // in the else branch.
        val item = getItem(position)
        try {
            if (item != null) {
                // Title-cases the name, e.g. "sUNset" becomes "Sunset"; an empty name makes
                // substring throw, which the catch below turns into a toast.
                holder.bind.tvCollectionTitle.text = "${item.name.substring(0, 1).uppercase()}${item.name.substring(1).lowercase()}"
                // A null images list counts as none.
                holder.bind.tvImagesInCollectionCount.text = (item.images?.size ?: 0).toString()

                // The last character of the base URL is dropped here and a "/" is added back in
                // the join below, giving base/theme/name.
                val baseUrl = Consts.PHOTOFLOW_BASE_URL.dropLast(1)
                // The preview shows the first image of the collection, if any
                var url: String? = null
                if(!item.images.isNullOrEmpty()){
                    url = "${baseUrl}/${item.images.first().theme}/${item.images.first().name}"
                    Log.d("MyTag", url)
                }


                // With no url, Glide loads the placeholder drawable itself; the same drawable also
                // shows while a real url is still loading.
                Glide.with(holder.itemView.context)
                    .load(url ?: ContextCompat.getDrawable(context,R.drawable.img_placeholder_empty))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_placeholder_empty)
                    .into(holder.bind.imgCollectionCardPreview)
                    // Listeners are set again on every bind, so a recycled holder reports the item
                    // it currently shows.
                    holder.itemView.setOnClickListener {
                    // The id is stored globally before the callback fires.
                    Consts.collectionId = item.id
                    onItemClickListener.onClick(item.id)

                }


                holder.bind.btnImageMenu.setOnClickListener(object :
                    DialogInterface.OnClickListener, View.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                    }

                    // A new PopupMenu is built on each tap and anchored to the menu button. Both
                    // entries return true even when their optional listener is null, so the tap
                    // counts as handled either way.
                    override fun onClick(view: View) {
                        val menu = PopupMenu(context, holder.bind.btnImageMenu)
                        menu.setOnMenuItemClickListener { menuItem ->
                            when (menuItem?.itemId) {
                                R.id.btnMenuDelete -> {
                                    onPopupMenuClickListener?.onDelete(item.id)
                                    true
                                }
                                R.id.btnMenuRename -> {
                                    onPopupMenuClickRenameListener?.onRename(item.id)
                                    true
                                }
                                else -> false
                            }
                        }
                        menu.inflate(R.menu.popup_menu)
                        menu.show()
                    }
                })


            }else{
                Log.d("MyTagcollection1","not Loaded Collection Paging")
            }
        }catch (e:Exception){
            Log.d("MyTagError",e.message.toString())
            Toast.makeText(context,"Something Went Wrong",Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Cards count as the same item when their ids match, and their contents are compared with
     * CollectionItem's equals; a difference there rebinds the card.
     */
    companion object : DiffUtil.ItemCallback<CollectionItem>() {
        override fun areItemsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean {
            return oldItem == newItem
        }
    }

      /**
       * Invalidates the loaded pages so Paging starts a fresh load, e.g. after a collection was
       * renamed or deleted elsewhere.
       */
      fun refreshAdapter(){
          refresh()
    }



}
