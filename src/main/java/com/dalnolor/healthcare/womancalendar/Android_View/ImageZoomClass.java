/*
 * Image view that pans and pinch-zooms its drawable by editing one Matrix, shown with
 * ScaleType.MATRIX, and returns to a centered fit on double tap. The view is its own touch
 * listener. onTouch passes each event to a ScaleGestureDetector, whose ScaleListener changes
 * saveScale and scales the matrix, and to a GestureDetector for the double tap, then pans on
 * one-finger drags. resetZoom records the fitted image size in scaleWidth and heightOrigin. Pan
 * and zoom both multiply these by saveScale and end in clampTranslation, which keeps a smaller
 * image within the view and a larger one covering it.
 */
package com.dalnolor.healthcare.womancalendar.Android_View;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ImageZoomClass extends AppCompatImageView implements 
        View.OnTouchListener, GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

    public ScaleGestureDetector scaleDetector;
    public Matrix matrix;
    public float[] matrixValues;

    /**
     * Gesture state: 1 after ACTION_DOWN, 2 once a pinch begins, 0 after ACTION_POINTER_UP; only
     * mode 1 moves the image on ACTION_MOVE.
     */
    public int mode;
    public PointF lastPoint;

    /**
     * The constructor sets the zoom limits to 1 and 4. saveScale is the zoom relative to the
     * fitted size, so 1 means fitted.
     */
    public float scaleMax;
    public float scaleMin;
    public float saveScale;

    public PointF downPoint;

    /**
     * Fitted drawable height and width in pixels at saveScale 1, set by resetZoom.
     */
    public float heightOrigin;
    public float scaleWidth;


    public GestureDetector gestureDetector;
    public int viewWidth;
    public int viewHeight;

    /**
     * Any double tap returns to the fitted, centered image.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        resetZoom();
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float
            v, float v1) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        Intrinsics.checkNotNullParameter(motionEvent1, "motionEvent1");
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
    }

    /**
     * Takes the spec sizes as the view size and re-fits only while saveScale is exactly 1, so a
     * relayout keeps an active zoom.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        if (saveScale == 1f) {
            resetZoom();
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        Intrinsics.checkNotNullParameter(motionEvent1, "motionEvent1");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        return false;
    }

    /**
     * Returning false lets the view's own touch handling run after this listener.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        PointF currentPoint = new PointF(event.getX(), event.getY());
        int action = event.getAction();

        // ACTION_DOWN starts a drag from the touch point, ACTION_MOVE pans while mode is 1, and
        // ACTION_POINTER_UP ends the gesture.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_POINTER_UP) {
                    mode = 0;
                }
            } else if (mode == 1) {
                float deltaX = currentPoint.x - lastPoint.x;
                float deltaY = currentPoint.y - lastPoint.y;

                float scaledViewWidth = scaleWidth * saveScale;

                // An axis where the zoomed image fits the view does not pan. With scaleWidth 1080,
                // saveScale 1 and viewWidth 1080, deltaX becomes 0.
                if (scaledViewWidth <= viewWidth) {
                    deltaX = 0f;
                }

                float scaledViewHeight = heightOrigin * saveScale;

                if (scaledViewHeight <= viewHeight) {
                    deltaY = 0f;
                }

                Matrix matrix = this.matrix;
                Intrinsics.checkNotNull(matrix);
                matrix.postTranslate(deltaX, deltaY);
                clampTranslation();
                // Moving lastPoint makes each ACTION_MOVE pan by the change since the previous
                // event.
                this.lastPoint.set(currentPoint.x, currentPoint.y);
            }
        } else {
            lastPoint.set(currentPoint);
            downPoint.set(lastPoint);
            mode = 1;
        }

        // Applied on every event because the scale listener edits the matrix without applying it.
        setImageMatrix(matrix);
        return false;
    }


    /**
     * Fits the drawable inside the view and centers it. Example: a 2000x1000 drawable in a
     * 1000x1000 view gives fitScale min(0.5, 1) = 0.5 and an image of 1000x500, with tx 0 and ty
     * 250. That makes scaleWidth 1000 and heightOrigin 500.
     */
    public final void resetZoom() {
        saveScale = 1f;
        Drawable drawable = getDrawable();
        // A missing or zero-sized drawable would divide by zero. In that case only saveScale is
        // reset and the matrix stays as it was.
        if (drawable != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            float origW = drawable.getIntrinsicWidth();
            float origH = drawable.getIntrinsicHeight();
            float scaleX = viewWidth / origW;
            float scaleY = viewHeight / origH;
            float fitScale = Math.min(scaleX, scaleY);

            Matrix matrix = this.matrix;
            Intrinsics.checkNotNull(matrix);
            // setScale replaces the whole matrix, dropping any earlier pan or zoom.
            matrix.setScale(fitScale, fitScale);

            float ty = (viewHeight - origH * fitScale) / 2f;
            float tx = (viewWidth - origW * fitScale) / 2f;

            Matrix matrix2 = this.matrix;
            Intrinsics.checkNotNull(matrix2);
            matrix2.postTranslate(tx, ty);

            scaleWidth = viewWidth - tx * 2f;
            heightOrigin = viewHeight - ty * 2f;
            setImageMatrix(matrix);
        }
    }

    /**
     * Reads the matrix translation and shifts it back into range on each axis. An image larger
     * than the view may sit between view size minus image size and 0, so no gap shows at an edge.
     * A smaller one may sit between 0 and view size minus image size, so it stays fully visible.
     * Example: viewWidth 1000, scaled width 1500 and transX 100 give the range -500..0 and deltaX
     * -100.
     */
    public final void clampTranslation() {
        Matrix matrix = this.matrix;
        Intrinsics.checkNotNull(matrix);
        matrix.getValues(matrixValues);

        float[] values = matrixValues;
        Intrinsics.checkNotNull(values);
        // Indices 2 and 5 are the x and y translation entries of the 3x3 matrix.
        float transX = values[2];

        float[] values2 = matrixValues;
        Intrinsics.checkNotNull(values2);
        float transY = values2[5];

        float scaledWidth = scaleWidth * saveScale;

        float minX = viewWidth - scaledWidth;
        float maxX = 0f;

        if (scaledWidth <= viewWidth) {
            minX = 0f;
            maxX = viewWidth - scaledWidth;
        }

        float deltaX = 0f;
        if (transX < minX) {
            deltaX = -transX + minX;
        } else if (transX > maxX) {
            deltaX = -transX + maxX;
        }

        float scaledHeight = heightOrigin * saveScale;

        float minY = viewHeight - scaledHeight;
        float maxY = 0f;
        if (scaledHeight <= viewHeight) {
            minY = 0f;
            maxY = viewHeight - scaledHeight;
        }

        float deltaY = 0f;
        if (transY < minY) {
            deltaY = -transY + minY;
        } else if (transY > maxY) {
            deltaY = -transY + maxY;
        }

        if (deltaX != 0f || deltaY != 0f) {
            Matrix matrix2 = this.matrix;
            Intrinsics.checkNotNull(matrix2);
            matrix2.postTranslate(deltaX, deltaY);
        }
    }

    /**
     * The matrix and both detectors are built before setOnTouchListener, so onTouch never finds
     * them null.
     */
    public ImageZoomClass(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        lastPoint = new PointF();
        scaleMax = 4f;
        scaleMin = 1f;
        saveScale = 1f;
        downPoint = new PointF();
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        Matrix matrix = new Matrix();
        this.matrix = matrix;
        float[] fArr = new float[9];
        this.matrixValues = fArr;
        setImageMatrix(matrix);
        setScaleType(ImageView.ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, this);
        setOnTouchListener(this);
    }

    public final void setModeInt(int mode) {
        this.mode = mode;
    }

    public final void setSaveScale(float scale) {
        this.saveScale = scale;

    }

    public Matrix getMMatrixs() {
        return matrix;
    }

    public float getScaleWidth() {
        return scaleWidth;
    }

    public float getHeightOrigin() {
        return heightOrigin;
    }

    public float getSaveScale() {
        return saveScale;
    }

    public float getScaleMin() {
        return scaleMin;
    }

    public float getScaleMax() {
        return scaleMax;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * Pinch handler bound to the enclosing view. It changes saveScale and the matrix but leaves
     * applying the matrix to onTouch.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public final ImageZoomClass zoomView;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");

            float scaleFactor = detector.getScaleFactor();
            float prevScale = zoomView.getSaveScale();
            zoomView.setSaveScale(zoomView.getSaveScale() * scaleFactor);

            if (zoomView.getSaveScale() > zoomView.getScaleMax()) {
                zoomView.setSaveScale(zoomView.getScaleMax());
            } else {
                // Below scaleMin the factor is recomputed so the matrix lands exactly at the
                // fitted size. From saveScale 1.2 with factor 0.5, the result 0.6 is raised to 1
                // and the matrix scales by 1 / 1.2, about 0.833.
                if (zoomView.getSaveScale() < zoomView.getScaleMin()) {
                    zoomView.setSaveScale(zoomView.getScaleMin());
                    scaleFactor = zoomView.getScaleMin() / prevScale;
                }

                // If the zoomed image fits the view on either axis, the zoom pivots on the view
                // center; otherwise it pivots on the pinch focus point.
                if (zoomView.getScaleWidth() * zoomView.getSaveScale() <= zoomView.getViewWidth() ||
                        zoomView.getHeightOrigin() * zoomView.getSaveScale() <= zoomView.getViewHeight()) {
                    zoomView.getMMatrixs().postScale(scaleFactor, scaleFactor, zoomView.getViewWidth() / 2f, zoomView.getViewHeight() / 2f);
                } else {
                    zoomView.getMMatrixs().postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
            }

            // Clamping after scaling removes any gap the zoom opened at the edges.
            zoomView.clampTranslation();

            return true;
        }

        /**
         * Mode 2 stops one-finger panning during the pinch; returning true lets the detector go on
         * to call onScale.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            zoomView.setModeInt(2);
            return true;
        }

        public ScaleListener() {
            Intrinsics.checkNotNullParameter(ImageZoomClass.this, "this$0");
            this.zoomView = ImageZoomClass.this;
        }

    }
}
