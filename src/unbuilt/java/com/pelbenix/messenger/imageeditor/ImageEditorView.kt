/*
 * Stacks an image under a drawing layer that fills the same frame, and passes the brush color,
 * size, shape type and text-edit listener on to that layer. The image can come from the
 * ImageEditorView_image styled attribute at inflation, or later from setImageDrawable.
 */
package com.pelbenix.messenger.imageeditor

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelbenix.messenger.R
import com.pelbenix.messenger.util.AndroidUtilities
import unnamed.OnTextEditListener
import unnamed.ShapeType

class ImageEditorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

  private val imageView: ImageView =
      ImageView(context).apply {
        adjustViewBounds = true
        layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      }

  private val drawingView: DrawingView =
      DrawingView(context, null).apply {
        layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      }

  init {
    addView(imageView)
    // The drawing layer is added after the image, so it draws on top and gets touches first.
    addView(drawingView)
    context.theme.obtainStyledAttributes(
            attrs, R.styleable.ImageEditorView, 0, 0)
        .apply {
          getDrawable(R.styleable.ImageEditorView_image)?.let(::setImageDrawable)
          // Recycling releases the TypedArray once it is read, so it must not be used after this.
          recycle()
        }
  }

  fun setImageDrawable(drawable: Drawable?) {
    imageView.setImageDrawable(drawable)
  }

  fun setOnTextEditListener(listener: OnTextEditListener) {
    drawingView.setOnTextEditListener(listener)
  }

  /**
   * Reads and writes go straight to the drawing layer, and this view keeps no copy of these
   * values.
   */
  var brushColor: Int
    get() = drawingView.brushColor
    set(value) {
      drawingView.brushColor = value
    }

  var brushSize: Float
    get() = drawingView.brushSize
    set(value) {
      drawingView.brushSize = value
    }

  var shapeType: ShapeType
    get() = drawingView.shapeType
    set(value) {
      drawingView.shapeType = value
    }

  companion object {
    val defaultSize = AndroidUtilities.dp(32.0f)
  }
}
