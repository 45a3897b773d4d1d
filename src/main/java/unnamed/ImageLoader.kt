package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.pelbenix.messenger.app.SmsApp
import java.security.MessageDigest

/**
 * The app's one way to show a picture (a URL, a file, a uri, a drawable) in a view: callers
 * describe the load with an [ImageRequest], [ImageRequest.build] it and hand it to [enqueue].
 * Glide does the fetching, decoding and caching.
 */
object ImageLoader {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts the load on the main thread (Glide binds a view target only there); called from
     * another thread it is posted. A request made without a view only warms the caches.
     */
    @JvmStatic
    fun enqueue(request: Request) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            request.start()
        } else {
            mainHandler.post { request.start() }
        }
    }

    /** A built load: [builder] is Glide's request, for callers that bring their own target. */
    class Request internal constructor(
        @JvmField val builder: RequestBuilder<Drawable>,
        private val view: ImageView?,
    ) {
        internal fun start() {
            if (view != null) builder.into(view) else builder.preload()
        }
    }

    /** Collects what one load asks for; the options apply in the order they are set. */
    class ImageRequest private constructor(
        private val manager: RequestManager,
        private val view: ImageView?,
        private val crossFade: Boolean,
    ) {
        private var model: Any? = null
        private var signature: Any? = null
        private var width = 0
        private var height = 0
        private var placeholder: Drawable? = null
        // Glide keeps only the last transform() call, so the crops and effects are gathered here
        // and applied together.
        private val transformations = ArrayList<Transformation<Bitmap>>()

        companion object {
            /** Loads into [view], fading the picture in over what the view shows. */
            fun forView(view: ImageView): ImageRequest = ImageRequest(Glide.with(view), view, true)

            /** Loads into [view] and sets the picture at once, with no fade. */
            fun forViewDirect(view: ImageView): ImageRequest = ImageRequest(Glide.with(view), view, false)

            /** A load with no view yet: the caller puts [Request.builder] into its own target. */
            fun create(): ImageRequest = ImageRequest(Glide.with(SmsApp.appContext), null, false)
        }

        /**
         * What to show: a URL, a path, a file, a uri or a drawable. A non-null [signature] is kept
         * with it in the caches, so a changed picture under the same address loads anew.
         */
        fun load(model: Any?, signature: Any?): ImageRequest = apply {
            this.model = model
            this.signature = signature
        }

        /** Decodes at [size] by [size] pixels. */
        fun size(size: Int): ImageRequest = resize(size, size)

        /** Decodes at [width] by [height] pixels rather than at the view's size. */
        fun resize(width: Int, height: Int): ImageRequest = apply {
            this.width = width
            this.height = height
        }

        fun centerCrop(): ImageRequest = apply { transformations.add(CenterCrop()) }

        fun circleCrop(): ImageRequest = apply { transformations.add(CircleCrop()) }

        /** Crops to a circle with a ring [borderWidth] pixels wide in [borderColor] along its edge. */
        fun circleCrop(borderWidth: Int, borderColor: Int): ImageRequest =
            apply { transformations.add(RingedCircleCrop(borderWidth, borderColor)) }

        /** Rounds the corners by [radius] pixels. */
        fun radius(radius: Int): ImageRequest = apply { transformations.add(RoundedCorners(radius)) }

        fun blur(): ImageRequest = apply { transformations.add(Blur()) }

        /** Shown while the picture loads, and (as Glide does) instead of it when there is none or it fails. */
        fun placeholder(placeholder: Drawable?): ImageRequest = apply { this.placeholder = placeholder }

        fun build(): Request {
            var builder = manager.load(model)
            if (signature != null) builder = builder.signature(ObjectKey(signature!!))
            if (width > 0 && height > 0) builder = builder.override(width, height)
            if (transformations.isNotEmpty()) builder = builder.transform(*transformations.toTypedArray())
            if (placeholder != null) builder = builder.placeholder(placeholder)
            if (crossFade) builder = builder.transition(DrawableTransitionOptions.withCrossFade())
            return Request(builder, view)
        }
    }

    /** Glide's circle crop with a ring drawn over the circle's edge, inside the picture. */
    private class RingedCircleCrop(private val width: Int, private val color: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
            val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = width.toFloat()
                color = this@RingedCircleCrop.color
            }
            val size = minOf(circle.width, circle.height)
            Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, (size - width) / 2f, ring)
            return circle
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("unnamed.ImageLoader.RingedCircleCrop:$width:$color".toByteArray())
        }

        override fun equals(other: Any?) = other is RingedCircleCrop && other.width == width && other.color == color

        override fun hashCode() = 31 * width + color
    }

    /**
     * A soft blur for backgrounds: the picture is shrunk to an eighth and drawn back at its size
     * with filtering, which smears each pixel over its neighbours.
     */
    private class Blur : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val small = Bitmap.createScaledBitmap(
                toTransform,
                (toTransform.width / SCALE).coerceAtLeast(1),
                (toTransform.height / SCALE).coerceAtLeast(1),
                true,
            )
            val blurred = Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
            if (small !== blurred) small.recycle()
            return blurred
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(ID)
        }

        override fun equals(other: Any?) = other is Blur

        override fun hashCode() = ID.contentHashCode()

        private companion object {
            const val SCALE = 8
            val ID = "unnamed.ImageLoader.Blur".toByteArray()
        }
    }
}
