/*
 * Builds a color picker from a seek bar and a thumb overlay whose tint shows the picked color.
 * Each touch on the bar moves the thumb sideways within the bar's edges and sets its height. It
 * then asks the bar for the color at the touch x and resizes the thumb's padding by how far it is
 * raised. On release the thumb drops back onto the bar. A one-time layout listener sets the first
 * color once sizes are known.
 */
package com.pelbenix.messenger.components.seekbarcolorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import unnamed.SeekBarColorPickerBinding

@SuppressLint("ClickableViewAccessibility")
class CustomColorPickerSeekBar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var seekBarListener: ColorChangeListener? = null

    private val seekBar: CustomColorSeekBar
        get() = binding.colorSeekBar

    private val thumbContainer: FrameLayout
        get() = binding.container


    private val thumb: View
        get() = binding.thumb

    private val maxTop: Float
        get() = 0f

    /**
     * Y that centers the thumb container on the bar. Example: bar y 100, height 40, container
     * height 60 gives 100 + 20 - 30 = 90.
     */
    private val minThumbContainerY: Float
        get() = (seekBar.y + (seekBar.height / 2) - (thumbContainer.height / 2))

    private val maxPadding: Int
        get() = thumbContainer.width / 3

    private val minPadding: Int
        get() = AndroidUtilities.dp(1f)

    var color: Int = 0
        private set(value) {
            // Skipping equal values keeps the listener from hearing the same color twice and
            // avoids rebuilding the drawable.
            if (field == value) return
            field = value
            seekBarListener?.onColorChanged(value)
            // mutate() gives this thumb its own drawable state, so the tint does not spread to
            // other users of the same resource.
            val d = ContextCompat.getDrawable(context, R.drawable.bg_color_picker_seekbar_thumb)!!.mutate()
            d.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(value, BlendModeCompat.SRC_IN)
            thumb.background = d
        }

    val thickness: Int
        get() = 0

    private val binding: SeekBarColorPickerBinding

    init {
        binding = SeekBarColorPickerBinding.inflate(LayoutInflater.from(context), this, true)
        val padding = AndroidUtilities.dp(12f).toFloat()
        seekBar.setPaddingEnd(padding)
        seekBar.setPaddingStart(padding)
        seekBar.setOnTouchListener(::onSeekBarTouch)
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Before the first layout, sizes are zero. The listener removes itself, so this
                // seeding runs only once.
                color = seekBar.startingColor
                updateThumbPadding()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun onSeekBarTouch(v: View, event: MotionEvent): Boolean {
        setupXPositionOfThumb(event)
        setupYPositionOfThumb(event)
        setColor(event.x)
        updateThumbPadding()
        if (event.action == MotionEvent.ACTION_UP) {
            thumbContainer.y = minThumbContainerY
        } else {
            // Lift the thumb above the bar while dragging, but not past the top limit
            thumbContainer.y = (thumbContainer.y - AndroidUtilities.dp(60f)).coerceAtLeast(maxTop)
        }
        return true
    }

    private fun setColor(position: Float) {
        color = seekBar.getColorAt(position, seekBar.width)
    }

    private fun setupXPositionOfThumb(event: MotionEvent) {
        // Centers the thumb on the finger, then clamps it to the bar. Example: bar x 0, width 300,
        // container width 60. A touch at 10 clamps to 0, and a touch at 290 clamps to 240.
        val xPos = event.x - thumbContainer.width / 2
        if (xPos < seekBar.x) thumbContainer.x = seekBar.x
        else if (xPos > seekBar.x + seekBar.width - thumbContainer.width)
            thumbContainer.x = seekBar.x + seekBar.width - thumbContainer.width
        else
            thumbContainer.x = xPos
    }

    private fun setupYPositionOfThumb(event: MotionEvent) {
        // event.y is relative to the seek bar. At or above zero (inside or below the bar) the
        // thumb rests on the bar. Above the bar it follows the finger in parent coordinates, but
        // never goes above maxTop.
        if (event.y > 0) {
            thumbContainer.y = minThumbContainerY
        } else {
            if (event.y + seekBar.y < maxTop) {
                thumbContainer.y = maxTop
            } else {
                thumbContainer.y = event.y + seekBar.y
            }
        }
    }

    fun updateThumbPadding() {
        // Padding shrinks from maxPadding to minPadding as the thumb is raised towards maxTop
        val ratio = ((thumbContainer.y - maxTop) / (minThumbContainerY - maxTop))
        val value = (ratio * (maxPadding - minPadding) + minPadding)
        val offset = (thumbContainer.width / 2 - value).toInt()
        if (offset == 0) return
        // When offset is zero, the function returns before the listener is called and before the
        // padding is set.
        seekBarListener?.onThumbOffsetChanged(offset)
        val padding = value.toInt()
        thumbContainer.setPadding(padding, padding, padding, padding)
    }

    fun setOnSeekBarChangeListener(seekBarListener: ColorChangeListener) {
        this.seekBarListener = seekBarListener
    }

    interface ColorChangeListener {
        fun onColorChanged(color: Int)
        fun onThumbOffsetChanged(newPadding: Int)
    }
}
