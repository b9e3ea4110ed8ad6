/*
 * Binds UploadItem entries to RecyclerView rows, using the same ItemLikeImageBinding rows as
 * LikesAdapter. Each row loads its picture with Glide from the base URL plus the image's theme and
 * name, and reports taps to OnItemClickListener. The row's menu button opens a popup whose delete
 * entry reports the image id and position to OnItemDeleteListener. The adapter never removes
 * entries itself: the list changes only through addImages.
 */
package com.valbenor.photoflow.ui.adapters

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valbenor.photoflow.R
import com.valbenor.photoflow.data.remote.dtos.UploadItem
import com.valbenor.photoflow.databinding.ItemLikeImageBinding
import com.valbenor.photoflow.utils.Consts

/**
 * The context anchors each PopupMenu. onDeleteListener is internal, so code elsewhere in the
 * module can reach it.
 */
class UploadsAdapter(private val context: Context, private val onItemClickListener: OnItemClickListener, internal val onDeleteListener: OnItemDeleteListener, private var uploads: List<UploadItem>): RecyclerView.Adapter<UploadsAdapter.CollectionHolder>() {

    interface OnItemClickListener{
        fun onClick(imageId: Int?, itemPosition: Int)
    }

    interface OnItemDeleteListener{
        fun onDelete(imageId: Int?, itemPosition: Int)
    }

    inner class CollectionHolder(val bind: ItemLikeImageBinding): RecyclerView.ViewHolder(bind.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionHolder {
        return CollectionHolder(ItemLikeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return uploads.size
    }

    override fun onBindViewHolder(holder: CollectionHolder, position: Int) {
        try{
            val item = uploads[position]
            // A new listener object is built on every bind, so a recycled holder's menu button
            // always acts on the item and position of its latest bind. The DialogInterface
            // callback does nothing.
            holder.bind.btnImageMenu.setOnClickListener(object: View.OnClickListener, DialogInterface.OnClickListener{
                override fun onClick(v: View?) {
                    val popupMenu = PopupMenu(context, holder.bind.btnImageMenu)
                    popupMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener{
                        override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
                            // Only the delete entry is consumed. Returning false for any other
                            // item leaves that click unhandled.
                            return when(menuItem?.itemId){
                                R.id.btnPopupDelete ->{
                                    onDeleteListener.onDelete(item.image.id, position)
                                    true
                                }
                                else-> false
                            }
                        }
                    })
                    // A fresh PopupMenu is created, inflated and shown on each tap rather than
                    // kept per holder.
                    popupMenu.inflate(R.menu.popup_menu_delete)
                    popupMenu.show()
                }

                override fun onClick(dialog: DialogInterface?, which: Int) {}
            })

            item?.let{

            Glide.with(holder.itemView.context)
                .load(Consts.PHOTOFLOW_BASE_URL + item.image?.theme + "/" + item.image?.name)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.bind.imgCollectionCardPreview)
            holder.itemView.setOnClickListener {
                onItemClickListener.onClick(item.image?.id, position)
            }
            }
        }
        catch(e: Exception){
            Log.d("MyTagError", e.message.toString())
        }
    }

    fun addImages(images: List<UploadItem>){
        uploads = images
        notifyDataSetChanged()
    }

    /**
     * Redraws every row against the current list, without changing it.
     */
    fun refreshAdapter(){notifyDataSetChanged()}

    fun deleteItem(position: Int){
        // A position outside the list throws IndexOutOfBoundsException. The list is left
        // unchanged, so the redraw shows the same rows until addImages supplies new data.
        val id = uploads[position].image.id
        onDeleteListener.onDelete(id, position)
        notifyDataSetChanged()
    }

    companion object: DiffUtil.ItemCallback<UploadItem>(){
        override fun areItemsTheSame(oldItem: UploadItem, newItem: UploadItem): Boolean {
            return oldItem.image.name == newItem.image.name
        }

        override fun areContentsTheSame(oldItem: UploadItem, newItem: UploadItem): Boolean {
            return oldItem == newItem
        }

    }

}
