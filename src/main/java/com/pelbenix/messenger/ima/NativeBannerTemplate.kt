/*
 * Renders a native banner ad as a themed card and wires up its clicks and impression trackers.
 * Each constructor inflates the layout and applies theme colours through initViews. setNativeAd
 * then fills the title, subtitle, icon and call-to-action from the model's first asset. It also
 * attaches click handlers to both the button and the whole container, and fires each impression
 * tracker.
 */
package com.pelbenix.messenger.ima

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelbenix.messenger.model.NativeBannerModel
import com.pelbenix.messenger.ui.Theme
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.messenger.util.TrackerRequest
import com.pelbenix.nasimrezvan.R
import unnamed.CtaClickListener
import unnamed.ImageLoader
import unnamed.LocaleController
import unnamed.NativeBannerBinding
import unnamed.Trackers

class NativeBannerTemplate : FrameLayout {

    /**
     * Set by initViews, which every constructor calls, so it is initialized once construction
     * returns.
     */
    lateinit var binding: NativeBannerBinding

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    fun initViews(context: Context) {
        binding = NativeBannerBinding.inflate(LayoutInflater.from(context), this)

        val whiteColor = Theme.getColor("windowBackground")
        binding.container.setBackgroundColor(whiteColor)

        val whiteColor1 = Theme.getColor("defaultSubTitle")
        binding.subtitle.setTextColor(whiteColor1)

        val whiteColor2 = Theme.getColor("defaultTitle")
        binding.title.setTextColor(whiteColor2)


        val c = Theme.getColor("widgetActivate")
        // mutate() gives this button its own drawable state, so the SRC_IN tint below recolours
        // only this instance; SRC_IN keeps the shape's alpha and replaces its colour.
        val drawable = AndroidUtilities.getDrawable(context, R.drawable.btn_rounded_blue).mutate()
        drawable.colorFilter = PorterDuffColorFilter(
            c, PorterDuff.Mode.SRC_IN
        )
        binding.ctaButton.setBackground(drawable)
        invalidate();
        requestLayout();
    }

    /**
     * True only when the binding exists and the container is GONE; VISIBLE and INVISIBLE both give
     * false.
     */
    fun getVisibilityContainer(): Boolean {
        return ::binding.isInitialized && binding.container.getVisibility() == View.GONE
    }

    fun setNativeAd(nativeBannerModel: NativeBannerModel) {
        val layoutBinding = binding

        val asset = nativeBannerModel.assets
        // Only the first asset is read. With a null or empty list the texts, icon and button keep
        // their previous content, but the click listeners and trackers below are still set up.
        if (asset != null && asset.isNotEmpty()) {

            if (asset[0].title != null) {
                val title = asset[0].title
                layoutBinding.title.setText(title)
            }

            if (asset[0].data != null) {
                val body = asset[0].data
                layoutBinding.subtitle.setText(body)
            }


            if (asset[0].image != null) {
                ImageLoader.ImageRequest.Companion.forView(layoutBinding.bannerIcon).apply {
                    load(asset[0].image, null)
                    radius(AndroidUtilities.dp(50f))
                }.build().let { ImageLoader.enqueue(it) }
            }

            // Null text shows the button with the localized default label. An empty string hides
            // it with INVISIBLE, which keeps its layout space. Any other text is shown as given.
            if (asset[0].ctaText != null) {
                if (asset[0].ctaText!!.isEmpty()) {
                    layoutBinding.ctaButton.setVisibility(View.INVISIBLE)
                } else {
                    layoutBinding.ctaButton.setVisibility(View.VISIBLE)
                    layoutBinding.ctaButton.setText(asset[0].ctaText)
                }
            } else {
                layoutBinding.ctaButton.setVisibility(View.VISIBLE)
                layoutBinding.ctaButton.setText(LocaleController.getString(R.string.go_native_banner))

            }

        }

        layoutBinding.ctaButton.setOnClickListener(CtaClickListener(nativeBannerModel))
        layoutBinding.container.setOnClickListener(CtaClickListener(nativeBannerModel))

        // A null tracker list throws at the `!!` and the catch swallows it, so nothing is sent. An
        // exception from one send also skips the remaining entries. Null entries are skipped one
        // by one.
        try {
            val impList = nativeBannerModel.impTrackers
            for (s in impList!!) {
                if (s != null) TrackerRequest(Trackers.TYPE).send(s, "get", null)
            }
        } catch (e: Exception) {
        }
    }
}
