/*
 * Provides a Glide bitmap transformation that shrinks an image to half size, lays a translucent
 * white wash over it and blurs it with RenderScript. transform takes a half-size bitmap from
 * Glide's pool, blurBitmap draws the scaled source and the wash into it, and blur runs the
 * intrinsic blur in place on that same bitmap. If RenderScript throws, the image comes back scaled
 * and washed but unblurred.
 */
package com.valbenor.photoflow.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * [BlurTransformation] downsampling
 */
private const val DEFAULT_DOWN_SAMPLING = 0.5f

class BlurTransformation(private val context: Context) : BitmapTransformation() {
    override fun transform(
        bitmapPool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap? {
        // Both sides are halved and truncated, e.g. an 801x600 source gives a 400x300 target.
        val width = (DEFAULT_DOWN_SAMPLING * toTransform.width).toInt()
        val height = (DEFAULT_DOWN_SAMPLING * toTransform.height).toInt()
        // White at alpha 90 of 255, drawn over the image to lighten it.
        val overlayColor = Color.argb(90, 255, 255, 255)

        val bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
        return BitmapResource.obtain(blurBitmap(context, toTransform, bitmap, overlayColor), bitmapPool)?.get()
    }


    /**
     * The key is constant, so every instance of this transformation shares one disk cache entry
     * for a given source.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur transformation".toByteArray())
    }



    @Synchronized
    fun blurBitmap(context: Context, sourceBitmap: Bitmap?, reuseBitmap: Bitmap, overlayColor: Int): Bitmap {
        if (sourceBitmap == null) {
            return reuseBitmap
        }

        val canvas = Canvas(reuseBitmap)
        // Scaling the canvas by the same factor as the target size makes the whole source fit the
        // pooled bitmap when drawn at the origin.
        canvas.scale(
            DEFAULT_DOWN_SAMPLING,
            DEFAULT_DOWN_SAMPLING
        )

        val paint = Paint().apply {
            flags = Paint.FILTER_BITMAP_FLAG
        }
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)
        canvas.drawColor(overlayColor)

        return try {
            blur(context, reuseBitmap)
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
            reuseBitmap
        }
    }

    private fun blur(context: Context, bitmap: Bitmap): Bitmap {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null

        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            output = Allocation.createTyped(rs, input.type)
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur.setInput(input)
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            blur.setRadius(25f)
            blur.forEach(output)
            output.copyTo(bitmap)
            return bitmap
        } finally {
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            blur?.destroy()
        }
    }
}
