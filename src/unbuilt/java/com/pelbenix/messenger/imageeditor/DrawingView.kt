/*
 * Provides a freehand and shape drawing canvas that also hosts movable sticker and text items. All
 * items share one EditorState list, and undo feeds a redo stack. A touch-down either selects the
 * topmost hit item or, with drawing enabled, starts a new stroke from the current shape type,
 * brush size and colour. That press and the following move and release are routed through
 * withSelectedItem to the selected item or the stroke in progress.
 */
package com.pelbenix.messenger.imageeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import com.pelbenix.messenger.util.AndroidUtilities
import com.pelbenix.nasimrezvan.R
import unnamed.ArrowShape
import unnamed.BrushStroke
import unnamed.DragAction
import unnamed.DrawingItem
import unnamed.EditorState
import unnamed.LineShape
import unnamed.OvalShape
import unnamed.PaintItem
import unnamed.PressAction
import unnamed.RectangleShape
import unnamed.ReleaseAction
import unnamed.SelectableItem
import unnamed.ShapeType
import unnamed.StickerItem
import unnamed.StickerTextItemCallback
import unnamed.TextEditListener
import unnamed.TextItem

class DrawingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Holds the item list, the redo stack, the selection and the current stroke; every edit method
     * here reads or changes it.
     */
    private val editorState by lazy {
        EditorState()
    }

    var onTextEditListener: TextEditListener? = null

    var brushSize = 5f

    var brushColor = Color.BLACK
        set(value) {
            field = value
            // New strokes pick up the colour on touch-down. A selected text item is recoloured at
            // once and redrawn, while other selected item types keep their colour.
            when (val selectedItem = editorState.selectedItem) {
                is TextItem -> {
                    selectedItem.textPaint.color = value
                    selectedItem.callback?.notifyChanged()
                }
            }
        }

    var shapeType = ShapeType.BRUSH

    /**
     * When false, touches on empty canvas start no stroke. With nothing selected, move and release
     * events then do nothing.
     */
    var drawingEnabled: Boolean = true

    /**
     * Loaded once and shared by every sticker and text item as their delete and rotate handle
     * images.
     */
    private val deleteIconBitmap by lazy {
        AndroidUtilities.getDrawable(context, R.drawable.ic_paint_sticker_delete).toBitmap()
    }
    private val rotateIconBitmap by lazy {
        AndroidUtilities.getDrawable(context, R.drawable.ic_paint_sticker_scale_rotate).toBitmap()
    }

    /**
     * One callback shared by all stickers and text items: edit requests go to onTextEditListener,
     * onSelect clears the selection, and any change triggers a redraw.
     */
    private val onStickerTextItemCallback by lazy {
        object : StickerTextItemCallback {
            override fun requestEdit(item: TextItem) {
                onTextEditListener?.onRequestEdit(item)
            }

            override fun onSelect() {
                editorState.select(null)
            }

            override fun notifyChanged() {
                invalidate()
            }


        }
    }

    init {
        // Drawing into a hardware layer over a transparent background lets the eraser's CLEAR mode
        // remove only this view's own pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun addEditItem(ds: DrawingItem) {
        editorState.items.add(ds)
        // A new edit discards redo history; selectable items are selected right away.
        editorState.redoStack.value.clear()
        if (ds is SelectableItem) {
            editorState.select(ds)
        }
        invalidate()
    }


    fun undo() {
        // Moves the last-added item, whether stroke or sticker, onto the redo stack; with no items
        // it only redraws.
        if (editorState.items.isNotEmpty()) {
            val item = editorState.items.removeAt(editorState.items.size - 1)
            editorState.redoStack.value.push(item)
        }
        invalidate()
    }

    fun addBitmapSticker(bitmap: Bitmap) {
        val item = StickerItem(
            this,
            bitmap,
            deleteIconBitmap,
            rotateIconBitmap
        )
        item.setup()
        item.callback = onStickerTextItemCallback
        addEditItem(item)
    }

    fun addTextItem(x: Int, y: Int, color: Int, text: String?) {
        val item = TextItem(
            x, y, deleteIconBitmap, rotateIconBitmap, text, ImageEditorView.defaultSize
        ).apply {
            textPaint.color = color
            callback?.notifyChanged()
            paint.apply {
                this.color = Color.BLACK
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeWidth = 4f
            }
            updateBounds()
            callback = onStickerTextItemCallback
            editListener = onTextEditListener
        }
        addEditItem(item)
    }

    fun removeTextItem(om: TextItem) {
        // Removes the item without pushing it to the redo stack, so redo cannot restore it; an
        // absent item is ignored.
        editorState.items.remove(om)
        invalidate()
    }

    fun redo() {
        // Puts the most recently undone item back at the end of the list, which also makes it draw
        // on top within its group.
        if (editorState.redoStack.value.isNotEmpty()) {
            editorState.items.add(editorState.redoStack.value.pop())
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Every paint item is drawn under every selectable item, whatever the list order. For
        // items [sticker A, stroke B], B is drawn first and then A, so A stays on top.
        val paintItems = editorState.items.filterIsInstance<PaintItem>()
        val selectableItems = editorState.items.filterIsInstance<SelectableItem>()
        (paintItems + selectableItems).forEach {
            it.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // Topmost selectable item under the touch point, or null
                val touchedItem = editorState.items.filterIsInstance<SelectableItem>().findLast { item ->
                    if (item.isInverted) {
                        // For an inverted item, a touch on its delete or rotate handle counts even
                        // outside hitTest. For other items, touches on the handles are excluded.
                        item.hitTest(x, y)
                                || item.deleteBounds.contains(x, y)
                                || item.rotateBounds.contains(x, y)
                    } else {
                        item.hitTest(x, y)
                                && !item.deleteBounds.contains(x, y)
                                && !item.rotateBounds.contains(x, y)
                    }
                }.also {
                    // Keeps the text item's inverted state as it was at touch-down.
                    if (it is TextItem) {
                        it.savedInverted = it.isInverted
                    }
                }
                // A touch on empty canvas passes null here and so clears the selection.
                editorState.select(touchedItem)



                if (touchedItem == null && drawingEnabled) {
                    val paint = Paint().apply {
                        isAntiAlias = true
                        isDither = true
                        style = Paint.Style.STROKE
                        strokeJoin = Paint.Join.ROUND
                        strokeCap = Paint.Cap.ROUND
                        // The eraser is a plain brush stroke whose CLEAR mode wipes pixels instead
                        // of painting them.
                        xfermode =
                            if (shapeType == ShapeType.ERASER) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else PorterDuffXfermode(
                                PorterDuff.Mode.SRC_OVER
                            )
                        strokeWidth = brushSize
                        color = brushColor
                    }
                    val stroke: PaintItem = when (shapeType) {
                        ShapeType.BRUSH -> BrushStroke()

                        ShapeType.ERASER -> BrushStroke()

                        ShapeType.RECTANGLE -> RectangleShape("RectangleShape")

                        ShapeType.LINE -> LineShape("LineShape")

                        ShapeType.ARROW -> ArrowShape("ArrowShape")

                        ShapeType.OVAL -> OvalShape("OvalShape")


                    }
                    stroke.paint = paint
                    addEditItem(stroke)
                    // Kept so that move and release events reach this stroke while nothing is
                    // selected.
                    editorState.currentStroke = stroke
                }
                withSelectedItem(PressAction(x, y))
            }

            MotionEvent.ACTION_MOVE -> {
                withSelectedItem(DragAction(x, y))
            }

            MotionEvent.ACTION_UP -> {
                withSelectedItem(ReleaseAction(x, y, this))
            }
        }
        // Every event is consumed, including cancel and any other action not handled above.
        return true
    }


    fun withSelectedItem(zq: (DrawingItem) -> Unit) {
        // A selected item takes priority over the stroke in progress; only the stroke branch calls
        // invalidate here.
        val item = editorState.selectedItem
        if (item != null) {
            item.let(zq)
        } else if (drawingEnabled) {
            val stroke = editorState.currentStroke
            stroke?.let(zq)
            invalidate()
        }
    }

    fun clearSelection() {
        editorState.select(null)
    }

}
