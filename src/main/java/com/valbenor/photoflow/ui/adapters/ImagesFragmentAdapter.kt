/*
 * Shows search-result images in a RecyclerView, loading each with Glide from the base URL followed
 * by the item's url and forwarding row taps to the shared OnItemClickListener. New data replaces
 * the whole list through the companion's addImages.
 */
package com.valbenor.photoflow.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valbenor.photoflow.data.remote.dtos.SearhInPhoto_String.SearchItem
import com.valbenor.photoflow.databinding.ItemExampleBinding
import com.valbenor.photoflow.utils.Consts

class ImagesFragmentAdapter(private val onClickListener: OnItemClickListener, private var images: List<SearchItem>):
    RecyclerView.Adapter<ImagesFragmentAdapter.ImagesViewHolder>(){

    companion object{
        /**
         * Swaps the list by reference with no diffing, so every visible row rebinds after the
         * call.
         */
        fun addImages(adapter: ImagesFragmentAdapter, data: List<SearchItem>){
            adapter.images = data
            adapter.notifyDataSetChanged()
        }
    }
    inner class ImagesViewHolder(val bind:ItemExampleBinding): RecyclerView.ViewHolder(bind.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagesViewHolder {
        return ImagesViewHolder(
            ItemExampleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ImagesViewHolder, position: Int) {
        try{
            // The base URL and the item's url are joined with no separator, so the url must carry
            // any slash it needs.
            Glide.with(holder.itemView.context).load("${Consts.PHOTOFLOW_BASE_URL}${images[position].url}").into(holder.bind.imageView5)
            holder.itemView.setOnClickListener {
                // Always passes the fixed value 1 as the first argument and the bound position as
                // the second.
                onClickListener.onClick(1, position)
            }

        }
        catch (e:Exception){
            Log.d("MyTagError", e.message.toString())
        }

    }

}
