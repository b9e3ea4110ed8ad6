/*
 * Shows a feed of images as cards, each with a blurred backdrop, the sharp image, a like counter,
 * a collapsible description and buttons for liking, favoriting and settings. The host screen
 * pushes images, liked ids, favorited ids and a like count through the add methods. Each of those
 * methods swaps the stored value and redraws every row. onBindViewHolder reads the lists to set
 * button selection and reports likes and favorite removals to the injected listener. Adding to a
 * collection and opening settings show bottom sheets through the context's fragment manager, so
 * the context must be a FragmentActivity.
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
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.valbenor.photoflow.data.remote.dtos.Image
import com.valbenor.photoflow.databinding.ItemHomeImageBinding
import com.valbenor.photoflow.ui.bottomsheets.FragmentAddToCollection
import com.valbenor.photoflow.ui.bottomsheets.ImageSettingsBSFragment
import com.valbenor.photoflow.utils.BlurTransformation
import com.valbenor.photoflow.utils.Consts

class HomeCollectionAdapter(
    private val context: Context,
    private var images: List<Image>,
    private var imageLikedCount: Int,
    private var likedImageIds: List<Int>,
    private var favoritedImagesIds: List<Int>,
    private val onClickListener: OnCollectionImageClickListener,
    var isCollectionAdapter: Int = 0
) : RecyclerView.Adapter<HomeCollectionAdapter.ImageHolder>() {

    /**
     * Replaces the whole list rather than merging, then rebinds all rows because no per-item
     * change is computed.
     */
    fun addImages(data: List<Image>) {
        this.images = data
        notifyDataSetChanged()
    }

    fun addLikedImages(data: List<Int>) {
        this.likedImageIds = data
        notifyDataSetChanged()
    }

    fun addFavoritedImages(data: List<Int>) {
        this.favoritedImagesIds = data
        notifyDataSetChanged()
    }

    fun addLikeCounterNumber(likesAmount: Int) {
        this.imageLikedCount = likesAmount
        notifyDataSetChanged()
    }

    inner class ImageHolder(val bind: ItemHomeImageBinding) : RecyclerView.ViewHolder(bind.root)

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val binding = ItemHomeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {

        val image = images[position]

        image?.let {
            holder.bind.apply {

                tvImgLikesCounter.text = image.like_num.toString()
                tvImageSource.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                tvImageSource.text = image.source
                tvImgDesc.text = image.description

                // The description is switched to visible here only when its text is not blank;
                // otherwise its visibility stays as the layout or an earlier bind left it.
                tvImgDesc.text?.let {
                    if (!it.isBlank()) {
                        tvImgDesc.visibility = View.VISIBLE
                    }
                }

                // A recycled holder may keep an earlier description's see-more state, so it is
                // cleared before the layout pass below decides again.
                btnSeeMore.visibility = View.GONE
                btnSeeMore.text = "Show more"
                tvImgDesc.maxLines = Int.MAX_VALUE

                // Line count is known only after layout, so the check waits for the next layout
                // pass: a description that wraps to three lines is cut to one, and the button
                // appears with its reset Show more label. The listener removes itself so that
                // expanding the text later does not collapse it again.
                tvImgDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        Log.d("myTag", tvImgDesc.lineCount.toString())
                        if (tvImgDesc.lineCount > 1) {
                            btnSeeMore.visibility = View.VISIBLE
                            tvImgDesc.maxLines = 1
                        }
                        // Removing the listener after first call.
                        tvImgDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })


                // The button label doubles as the toggle state, so this comparison must match the
                // strings set at reset and in both branches.
                btnSeeMore.setOnClickListener {
                    if(btnSeeMore.text == "Show more") {
                        tvImgDesc.maxLines = Int.MAX_VALUE
                        btnSeeMore.text = "Show less"
                    } else {
                        tvImgDesc.maxLines = 1
                        btnSeeMore.text = "Show more"
                    }
                }

                // Both loads use the same URL built from the base, theme and name; the first draws
                // a blurred copy behind the card, and the second draws the sharp image with full
                // disk caching and a 100 ms cross-fade.
                Glide.with(holder.itemView.context)
                    .load("${Consts.PHOTOFLOW_BASE_URL}${image.theme}/${image.name}")
                    .transform(BlurTransformation(holder.itemView.context))
                    .into(holder.bind.imgBlurBackground)

                Glide.with(holder.itemView.context)
                    .asBitmap()
                            .load("${Consts.PHOTOFLOW_BASE_URL}${image.theme}/${image.name}")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transition(BitmapTransitionOptions.withCrossFade(100))
                            .into(holder.bind.imgHome)

                // A row whose id is in the list given to addLikedImages starts with the like
                // button on.
                btnLike.isSelected = likedImageIds.contains(image.id)
                tvImgLikesCounter.visibility = View.VISIBLE

                // Returning true consumes every touch on the image and feeds it to the detector,
                // so only a double tap has an effect: it flips between CENTER_CROP and FIT_CENTER
                // and leaves any other scale type as it is.
                imgHome.setOnTouchListener(object : View.OnTouchListener {

                    val gestureDetector =
                        GestureDetector(holder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {

                            override fun onDoubleTap(e: MotionEvent): Boolean {
                                val scaleView = holder.bind.imgHome

                                when (scaleView.scaleType) {
                                    ImageView.ScaleType.CENTER_CROP -> {
                                        scaleView.scaleType = ImageView.ScaleType.FIT_CENTER
                                    }
                                    ImageView.ScaleType.FIT_CENTER -> {
                                        scaleView.scaleType = ImageView.ScaleType.CENTER_CROP
                                    }
                                    else -> {
                                        Log.d("MyTag", "")
                                    }
                                }
                                return super.onDoubleTap(e)
                            }
                        })

                    override fun onTouch(v: View?, event: MotionEvent): Boolean {
                        gestureDetector.onTouchEvent(event)
                        return true
                    }
                })
                

                // The counter is updated from its own text rather than refetched: with 12 shown,
                // turning the button on reports the like and shows 13, and a second tap reports
                // the unlike and goes back to 12.
                btnLike.setOnClickListener { view ->
                    view.isSelected = !view.isSelected
                    onClickListener.onLikeClick(image.id, view.isSelected)

                    var currentCount = holder.bind.tvImgLikesCounter.text.toString().toInt()
                    if (view.isSelected) currentCount++ else currentCount--
                    holder.bind.tvImgLikesCounter.text = currentCount.toString()
                }


                btnAddImgToFavourites.isSelected = favoritedImagesIds.contains(image.id)

                // When the image is not favorited, the tap opens the add-to-collection sheet with
                // the image id under "key" and leaves the button unselected; when it is favorited,
                // the tap reports removal from Consts.collectionId and clears the selection at
                // once.
                btnAddImgToFavourites.setOnClickListener { view ->
                    if (!view.isSelected) {
                        val dialog = FragmentAddToCollection()
                        val bundle = Bundle()
                        bundle.putInt("key", image.id)

                        dialog.arguments = bundle
                        dialog.show((context as FragmentActivity).supportFragmentManager, dialog.tag)
                    } else {
                        onClickListener.onFavoriteDeleteClick(image.id, Consts.collectionId)
                        view.isSelected = false
                    }
                }

                btnImgSettings.setOnClickListener {

                    // The settings sheet gets the full image URL and name, plus
                    // isCollectionAdapter under a key of the same name.
                    val bottomSheetFragment = ImageSettingsBSFragment("${Consts.PHOTOFLOW_BASE_URL}${image.theme}/${image.name}", image.name)
                    val bundle = Bundle()
                    bundle.putInt("isCollectionAdapter", isCollectionAdapter)
                    bottomSheetFragment.arguments = bundle
                    bottomSheetFragment.show((context as FragmentActivity).supportFragmentManager, bottomSheetFragment.tag)
                }
            }
        }

    }

    interface OnItemClickListener {
        fun onFavoriteClick(imageId: Int?, collectionId: Int?, isSelected: Boolean)
        fun onLikeClick(imageId: Int?, isSelected: Boolean)
    }

    /**
     * Items count as the same image when their names match, and as unchanged when the whole Image
     * values are equal.
     */
    companion object: DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
            return oldItem == newItem
        }

    }
}
