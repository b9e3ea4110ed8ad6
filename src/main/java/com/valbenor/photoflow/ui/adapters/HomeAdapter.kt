/*
 * Shows paged recommendation items as image cards with a blurred backdrop, a like counter,
 * favorite and settings buttons and a double-tap scale toggle, and reports how long each card
 * stays on screen to Firebase Analytics. The companion DiffUtil callback decides which pages'
 * items count as the same row. Like and favorite button states come from two id lists that the
 * host replaces through addLikedImages and addFavs, which rebind every row. Clicks go out through
 * OnItemClickListener or open bottom sheets through the constructor context cast to
 * FragmentActivity, so those clicks need an activity context.
 */
package com.valbenor.photoflow.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.valbenor.photoflow.data.remote.dtos.RecommendationItem
import com.valbenor.photoflow.databinding.ItemHomeImageBinding
import com.valbenor.photoflow.ui.bottomsheets.FragmentAddToCollection
import com.valbenor.photoflow.ui.bottomsheets.ImageSettingsBSFragment
import com.valbenor.photoflow.utils.BlurTransformation
import com.valbenor.photoflow.utils.Consts

class HomeAdapter(
    private val context: Context,
    private var likedImageIds: List<Int>,
    private var favoritedImagesIds: List<Int>,
    private val onClickListener: OnItemClickListener
) : PagingDataAdapter<RecommendationItem, HomeAdapter.PhotoHolder>(Companion) {
    /**
     * Passed to the PagingDataAdapter constructor as the diff callback.
     */
    companion object : DiffUtil.ItemCallback<RecommendationItem>() {
        override fun areItemsTheSame(
            oldItem: RecommendationItem,
            newItem: RecommendationItem
        ): Boolean {
            // Rows are matched by image name alone, so two items with the same name are one row
            // even if other fields differ; areContentsTheSame then decides whether that row is
            // rebound.
            return oldItem.image.name == newItem.image.name
        }

        override fun areContentsTheSame(
            oldItem: RecommendationItem,
            newItem: RecommendationItem
        ): Boolean {
            // Relies on RecommendationItem's equals, so it compares whatever fields that type
            // includes.
            return oldItem == newItem
        }
    }

    inner class PhotoHolder(val bind: ItemHomeImageBinding) : RecyclerView.ViewHolder(bind.root) {
        /**
         * Holders are recycled, so this is overwritten on every attach and each logged span covers
         * one attach–detach pair.
         */
        var startTime: Long = 0 // Variable to track the time when the view was first attached
    }

    interface OnItemClickListener {
        fun onClick(imageId: Int?, isSelected: Boolean)
        fun onFavoriteDeleteClick(imageId: Int?, collectionId: Int)
    }

    /**
     * Kept so that a new tap cancels the toast still showing from an earlier tap instead of
     * queueing another.
     */
    private var toast: Toast? = null
    private var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val binding = ItemHomeImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PhotoHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: PhotoHolder) {
        super.onViewAttachedToWindow(holder)
        holder.startTime = System.currentTimeMillis() // Record the time when attached
    }

    override fun onViewDetachedFromWindow(holder: PhotoHolder) {
        super.onViewDetachedFromWindow(holder)

        // Calculate the time spent on this view
        val endTime = System.currentTimeMillis()
        // For example, attached at 10,000 ms and detached at 13,500 ms gives 3,500 ms.
        val timeSpent = endTime - holder.startTime

        // Log the time spent
        val params: Bundle = Bundle().apply {
            putString("image_whereabouts", "home_image")
            putLong("img_home_engagement_time", timeSpent)  // Time spent in milliseconds
        }
        // Sent on every detach, including rows scrolled away during normal scrolling.
        firebaseAnalytics.logEvent("img_home_engagement", params)
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        try {
            // getItem returns null for a placeholder; the like, comment and double-tap wiring runs
            // only for real items, while the favorite and settings buttons are wired in either
            // case.
            val item = getItem(position)
            Glide.with(holder.itemView.context)
                .load("${Consts.PHOTOFLOW_BASE_URL}${item?.image?.theme}/${item?.image?.name}")
                .transform(BlurTransformation(holder.itemView.context))
                .into(holder.bind.imgBlurBackground)
            if (item != null) {
                holder.bind.nothingV.visibility = View.INVISIBLE
                holder.bind.tvImgLikesCounter.text = item.like_num.toString()
                // The flags are combined with a bitwise or, so binding the same view again leaves
                // them unchanged.
                holder.bind.tvImageSource.paintFlags =
                    holder.bind.tvImageSource.paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.FAKE_BOLD_TEXT_FLAG
                holder.bind.tvImageSource.text = item.image?.source
                holder.bind.tvImageSource.linksClickable = true

                Glide.with(holder.itemView.context)
                    .asBitmap()
                    .load("${Consts.PHOTOFLOW_BASE_URL}${item.image?.theme}/${item.image?.name}")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade(100))
                    .into(holder.bind.imgHome)

                // Handle like button
                holder.bind.btnLike.isSelected = likedImageIds.contains(item.image?.id)
                // Toggles first, then reports the new state and adjusts the shown count; with "12"
                // displayed, a like makes it 13 and a second tap returns it to 12.
                holder.bind.btnLike.setOnClickListener {
                    it.isSelected = !it.isSelected
                    onClickListener.onClick(item.image?.id, it.isSelected)
                    // Reads the displayed text rather than item.like_num, so repeated taps build
                    // on what the user already sees.
                    var currentCount = holder.bind.tvImgLikesCounter.text.toString().toInt()
                    currentCount = if (it.isSelected) {
                        currentCount + 1
                    } else currentCount - 1
                    holder.bind.tvImgLikesCounter.text = currentCount.toString()
                }

                // Handle comments button
                holder.bind.btnComments.setOnClickListener {
                    toast?.cancel()
                    toast = Toast.makeText(
                        context, "This Feature will be added soon!", Toast.LENGTH_SHORT
                    )
                    toast?.show()
                }

                // Handle gesture detection for double-tap zoom
                holder.bind.imgHome.setOnTouchListener(object : View.OnTouchListener {
                    // A new detector is created on each bind, tied to this holder's image view.
                    private val gestureDetector = GestureDetector(holder.itemView.context,
                        object : GestureDetector.SimpleOnGestureListener() {
                            override fun onDoubleTap(e: MotionEvent): Boolean {
                                val imageView = holder.bind.imgHome
                                // Only CENTER_CROP and FIT_CENTER are swapped; any other scale
                                // type is left as it is and only logged.
                                when (imageView.scaleType) {
                                    ImageView.ScaleType.CENTER_CROP -> {
                                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                    }

                                    ImageView.ScaleType.FIT_CENTER -> {
                                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                    }

                                    else -> {
                                        Log.d("MyTag", "")
                                    }
                                }
                                return super.onDoubleTap(e)
                            }
                        })

                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        gestureDetector.onTouchEvent(event!!)
                        // Consuming every event keeps the whole gesture, from down to up, coming
                        // to this listener, which the detector needs to recognise a double tap.
                        return true
                    }
                })
            }

            // Handle favorite button
            holder.bind.btnAddImgToFavourites.isSelected =
                favoritedImagesIds.contains(item?.image?.id)
            holder.bind.btnAddImgToFavourites.setOnClickListener {
                // When the button is not selected, the add-to-collection sheet opens with the
                // image id under "key" (0 if absent) and the button stays unselected until addFavs
                // brings a list containing that id. When it is selected, removal from
                // Consts.collectionId is reported and the button is cleared locally right away.
                if (!it.isSelected) {
                    val collectionBottomSheet = FragmentAddToCollection()
                    val bundle = Bundle()
                    bundle.putInt("key", item?.image?.id ?: 0)
                    collectionBottomSheet.arguments = bundle
                    collectionBottomSheet.show(
                        (context as FragmentActivity).supportFragmentManager,
                        collectionBottomSheet.tag
                    )
                } else {
                    onClickListener.onFavoriteDeleteClick(
                        item?.image?.id ?: 0, Consts.collectionId
                    )
                    it.isSelected = false
                }
            }

            // Handle image settings button
            holder.bind.btnImgSettings.setOnClickListener {
                // The sheet receives the full image URL, built the same way as the Glide loads,
                // plus the image name.
                val imgSettingsBottomSheet =
                    ImageSettingsBSFragment(
                        "${Consts.PHOTOFLOW_BASE_URL}${item?.image?.theme}/${item?.image?.name}",
                        item?.image?.name
                    )
                imgSettingsBottomSheet.show(
                    (context as FragmentActivity).supportFragmentManager,
                    imgSettingsBottomSheet.tag
                )
            }
        } catch (e: Exception) {
            // Any exception thrown while binding is logged with its message and not rethrown, so
            // one failing item does not stop the list from binding.
            Log.d("MyTagError", e.message.toString())
        }
    }


    /**
     * Replaces the whole list; notifyDataSetChanged rebinds every visible row so like buttons
     * reflect the new ids.
     */
    fun addLikedImages(data: List<Int>) {
        likedImageIds = data
        notifyDataSetChanged()
    }

    /**
     * Replaces the favorites list and rebinds every row, which is how an image just added to a
     * collection comes to show as selected.
     */
    fun addFavs(data: List<Int>) {
        favoritedImagesIds = data
        notifyDataSetChanged()
    }
}
