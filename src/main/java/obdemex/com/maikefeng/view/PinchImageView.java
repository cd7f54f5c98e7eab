/*
 * The matrix maps drawable pixels to view pixels and is the only state the gestures change.
 * resetMatrix rebuilds it from the drawable and view sizes and records fitScale, the scale at
 * which the image just fits. onScale multiplies it around the pinch focus, clamped between
 * fitScale and MAX_SCALE times fitScale, and onScroll shifts it. After every change fixBounds
 * moves the mapped image back into place and pushes the matrix with setImageMatrix.
 */
package obdemex.com.maikefeng.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image in the view and lets the user pinch it between 1x and 4x and
 * drag it around; a single tap counts as a click.
 */
public class PinchImageView extends ImageView {

    /**
     * Maximum zoom relative to fitScale, not to the drawable's own pixels.
     */
    private static final float MAX_SCALE = 4f;

    private Matrix matrix = new Matrix();
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // Example: with fitScale 0.5, current 1.8 and factor 1.25 the product is 2.25,
                // capped at 0.5×4 = 2, so the matrix is scaled by 2/1.8.
                float target = Math.max(fitScale, Math.min(current * detector.getScaleFactor(), fitScale * MAX_SCALE));
                matrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's movement reversed, hence the negation;
                // fixBounds then cancels any part that would open a gap at an edge.
                matrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // performClick runs only once GestureDetector confirms a single tap, so click
                // listeners fire after the double-tap timeout, not on touch.
                return performClick();
            }
        });
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called by the ImageView constructor, before the fields are set.
        if (matrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the width and height are 0 and the constructor's fit is the identity; this
        // is where the image first gets its real fit.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress scroll events are withheld, so the two gestures never both
        // move the matrix.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always true, so the view keeps receiving the move and up events of every gesture.
        return true;
    }

    /**
     * Fits the image in the view, centred.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        matrix.reset();
        // Example: a 1000×500 view with a 2000×500 drawable gives fitScale = min(0.5, 1) = 0.5 and
        // a shift of (0, 125) to centre it vertically. Without a drawable or with a zero size the
        // matrix stays identity and fitScale keeps its previous value.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            fitScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.postScale(fitScale, fitScale);
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fitScale) / 2,
                    (getHeight() - d.getIntrinsicHeight() * fitScale) / 2);
        }
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X is the scale only because the matrix gets uniform postScale and postTranslate,
        // never rotation or skew.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps a smaller image centred and a larger one covering the view edge to edge.
     */
    private void fixBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Maps the drawable's bounds through the matrix to get the image's current rectangle in
        // view pixels.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private float offset(float start, float end, int size) {
        // An image no wider than the view is centred: size 1000, start 50, end 850 gives
        // (1000-800)/2-50 = 50, moving the left edge to 100.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // A larger image with a gap on the left (start 20) is pulled back by 20; a gap on the
        // right (end 900 of 1000) is closed by moving it 100.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
