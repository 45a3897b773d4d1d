/*
 * Lets the user draw freehand strokes and erase them on top of whatever the CustomImageView base
 * draws. Each touch gesture builds a StrokePath. Down starts the path. Move extends it with
 * smoothed curves and paints it into an offscreen ARGB bitmap through the canvas field. Up closes
 * the path and appends it to paths. onDraw copies that bitmap onto the view, and when the matching
 * flag is set it first rebuilds the bitmap, either empty or by replaying paths. The bitmap and
 * canvas are first created in onSizeChanged, so that must run before the first plain draw or
 * touch.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelbenix.messenger.components.CustomImageView;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppPreferences;

public class DrawingView extends CustomImageView {

    /**
     * When true, the next onDraw swaps in an empty bitmap of the current size and drops every
     * drawn pixel, while paths keeps its strokes.
     */
    public boolean needsNewBitmap ;
    /**
     * Recomputed only on move events, as whether the live stroke is mode 1. While it is true,
     * onDraw does not draw the live stroke on the view's own canvas, so a clearing paint only ever
     * touches the bitmap.
     */
    public boolean currentIsEraser ;
    /**
     * When true, the next onDraw rebuilds the bitmap by replaying paths in order, so each clearing
     * stroke again erases the strokes drawn before it.
     */
    public boolean needsRedraw ;
    /**
     * Size last reported to onSizeChanged, used when onDraw makes a fresh bitmap.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * ARGB_8888 keeps an alpha channel, so CLEAR strokes leave transparent pixels through which
     * the base image shows. The canvas field always draws into this bitmap and is remade whenever
     * the bitmap is replaced.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public int color;
    public int brushSize;
    public int eraserSize ;
    /**
     * When true, new strokes use mode 0 with color and brushSize. When false, they use mode 1 with
     * eraserSize.
     */
    public boolean paintWithEraser ;
    /**
     * Plain paint used only to copy the bitmap onto the view.
     */
    public Paint paint;
    public StrokePath currentPath;
    /**
     * Last point accepted into currentPath. It is the next curve's control point and the reference
     * for the 4 px movement check.
     */
    public float lastX;
    public float lastY;
    /**
     * Finished strokes in the order drawn, each carrying its own paint so a replay reproduces it.
     */
    public final ArrayList paths;
    public final ArrayList redoPaths;

    /**
     * Colour and sizes come from saved preferences, falling back to black and 20 when a key is
     * absent. All three constructors set the same state.
     */
    public DrawingView(Context context) {
        super(context);
        paths = new ArrayList();
        redoPaths = new ArrayList();
        needsNewBitmap = false ;
        currentIsEraser = false ;
        needsRedraw = false ;
        AppPreferences.init();
        color = AppPreferences.prefs.getInt("DOODLE_DEFAULT_COLOR",Color.BLACK);
        AppPreferences.init();
        brushSize = AppPreferences.prefs.getInt("DOODLE_DEFAULT_BRUSH_SIZE",20);
        AppPreferences.init();
        eraserSize = AppPreferences.prefs.getInt("DOODLE_DEFAULT_ERASER_SIZE",20);
        paintWithEraser = true ;
        init();

    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paths = new ArrayList();
        redoPaths = new ArrayList();
        needsNewBitmap = false ;
        currentIsEraser = false ;
        needsRedraw = false ;
        AppPreferences.init();
        color = AppPreferences.prefs.getInt("DOODLE_DEFAULT_COLOR",Color.BLACK);
        AppPreferences.init();
        brushSize = AppPreferences.prefs.getInt("DOODLE_DEFAULT_BRUSH_SIZE",20);
        AppPreferences.init();
        eraserSize = AppPreferences.prefs.getInt("DOODLE_DEFAULT_ERASER_SIZE",20);
        paintWithEraser = true ;
        init();
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paths = new ArrayList();
        redoPaths = new ArrayList();
        needsNewBitmap = false ;
        currentIsEraser = false ;
        needsRedraw = false ;
        AppPreferences.init();
        color = AppPreferences.prefs.getInt("DOODLE_DEFAULT_COLOR",Color.BLACK);
        AppPreferences.init();
        brushSize = AppPreferences.prefs.getInt("DOODLE_DEFAULT_BRUSH_SIZE",20);
        AppPreferences.init();
        eraserSize = AppPreferences.prefs.getInt("DOODLE_DEFAULT_ERASER_SIZE",20);
        paintWithEraser = true ;
        init();
    }

    /**
     * Leaves an empty colour stroke for onDraw to draw before the first touch, and creates the
     * paint used to copy the bitmap.
     */
    public final void init() {
        currentPath = new StrokePath(0, color,brushSize);
        paint = new Paint();
    }


    public int getColor() {
        return color;
    }
    public int getSizeBrish() {
        return this.brushSize;
    }
    public int getSizeEraser() {
        return this.eraserSize;
    }



    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsNewBitmap) {
            bitmap = Bitmap.createBitmap(viewWidth,viewHeight, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            needsNewBitmap = false;
        } else if (needsRedraw) {
            bitmap = Bitmap.createBitmap(viewWidth,viewHeight, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
            // Replays strokes into the new bitmap, so a stroke's colour or CLEAR effect is applied
            // in the order it was made.
            Iterator pathIterator = paths.iterator();
            while(pathIterator.hasNext()) {
                StrokePath p = (StrokePath) pathIterator.next();
                this.canvas.drawPath(p, p.paint);
            }
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            needsRedraw = false;
        } else {
            // On a normal frame, the live colour stroke is also drawn straight onto the view on
            // top of the bitmap.
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            if (!currentIsEraser) {
                canvas.drawPath(currentPath, currentPath.paint);
            }
        }
    }
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
        }
        this.canvas = new Canvas(bitmap);
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The style is fixed at touch-down, so setter changes made mid-gesture apply only
                // from the next stroke.
                currentPath = new StrokePath(paintWithEraser ? 0 : 1, color,paintWithEraser ?brushSize : eraserSize);
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Moves under 4 px on both axes are not added to the path, but the path is still
                // repainted. For example, with the last point at (10,10) and a new point at
                // (16,12), dx is 6, so quadTo gets control (10,10) and end (13,11).
                if (dx >= 4f || dy >= 4f) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    lastX = x;
                    lastY = y;
                }
                currentIsEraser = currentPath.mode == 1;
                // The whole path is repainted into the bitmap on every move, and for a clearing
                // stroke this is the only way it reaches the screen.
                canvas.drawPath(currentPath, currentPath.paint);
                break;
            case MotionEvent.ACTION_UP:
                // The last curve ends at a midpoint, so this line carries the stroke on to the
                // last accepted point.
                currentPath.lineTo(lastX, lastY);
                // Stored before being replaced, so a later redraw can replay it.
                paths.add(currentPath);
                canvas.drawPath(currentPath, currentPath.paint);
                currentPath = new StrokePath(paintWithEraser ? 0 : 1, color,paintWithEraser ?brushSize : eraserSize);
        }
        invalidate();
        return true;
    }


    /**
     * Setter changes reach only strokes started after the call, because each StrokePath builds its
     * paint once in its constructor.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setPaintWithEraser(boolean paintWithEraser) {
        this.paintWithEraser = paintWithEraser;
    }

    public void setSizeBrish(int size) {
        this.brushSize = size;
    }

    public void setSizeEraser(int size) {
        this.eraserSize = size;
    }


    public static interface CustomEventListener {
    }

    public void setCustomEventListener(DrawingView.CustomEventListener listener) {
    }

    /**
     * A path that carries its own paint, so each stroke keeps the style it was created with. Mode
     * 0 is an anti-aliased, dithered, round-capped stroke in the given colour. Mode 1 is a round
     * stroke with the CLEAR transfer mode, which wipes pixels to transparent. Only modes 0 and 1
     * get a paint.
     */
    public final class StrokePath extends Path {
        public Paint paint;
        public final int mode;

        public StrokePath(int mode, int color,int size) {
            this.mode = mode;
            if(mode == 0) {
                this.paint = new Paint();
                this.paint.setAntiAlias(true);
                this.paint.setDither(true);
                this.paint.setColor(color);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                this.paint.setStrokeWidth(size);
            } else if(1 == mode) {
                this.paint = new Paint();
                this.paint.setAntiAlias(true);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                this.paint.setStrokeWidth(size);
                this.paint.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.CLEAR) );
            }

        }
    }

}
