/*
 * Image view that shows a picture clipped to the shape of a mask bitmap, optionally with an
 * overlay drawn on top, and lets the user drag, pinch-scale and rotate the picture under the mask.
 * Bitmaps come either from the image, mask and overlay XML attributes or from setBitmaps. Every
 * touch event updates imageMatrix. applyTransformation then redraws the untouched imageBitmap
 * through that matrix into a new originalBitmap, and applyMask composites originalBitmap with the
 * mask and displays the result. The touch fields hold the gesture state between events, with
 * savedMatrix and startPoint as the baseline that each move is measured against.
 */
package brarazo.myphotodialer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class MaskImageView extends AppCompatImageView implements View.OnTouchListener {
    /**
     * A resource id of 0 means the attribute was not set.
     */
    int overlayResId = 0;
    int imageResId = 0;
    int maskResId = 0;
    /**
     * imageBitmap stays the source picture, originalBitmap is its transformed copy that gets
     * masked, and the displayed result takes the mask's size.
     */
    Bitmap maskBitmap, imageBitmap, overlayBitmap, originalBitmap;
    TypedArray styledAttributes;
    boolean hasOverlay;
    /**
     * While false, applyTransformation draws with an identity matrix, so gestures still change
     * imageMatrix but the picture does not move.
     */
    boolean transformationEnabled = false;

    private float startAngle = 0.0f;
    private float[] touchPoints = null;
    private Matrix imageMatrix = new Matrix();
    private PointF midPoint = new PointF();
    /**
     * 0 means idle, 1 means a one-finger drag, and 2 means a two-finger pinch or rotate.
     */
    private int touchMode = 0;
    private float rotation = 0.0f;
    private float startDistance = 1.0f;
    private Matrix savedMatrix = new Matrix();
    private PointF startPoint = new PointF();
    /**
     * Straight-line distance between the first two pointers; for example dx 30 and dy 40 give 50.
     * The event must carry at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }



    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Check for attributes
        styledAttributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.MaskImageView, 0, 0);
        imageResId = styledAttributes.getResourceId(R.styleable.MaskImageView_image, 0);
        maskResId = styledAttributes.getResourceId(R.styleable.MaskImageView_mask, 0);
        overlayResId = styledAttributes.getResourceId(R.styleable.MaskImageView_overlay, 0);

        //Load bitmaps if attributes are found
        if (imageResId != 0 && maskResId != 0) {
            originalBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
            imageBitmap = originalBitmap;
            maskBitmap = BitmapFactory.decodeResource(getResources(), maskResId);

            if (overlayResId != 0) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), overlayResId);
                hasOverlay = true;
            }

            applyMask();
        }
        // The listener is registered whatever transformationEnabled is; setTransformation changes
        // that later.
        this.setOnTouchListener(this);

        styledAttributes.recycle();
    }

    private void applyMask() {
        // The result has the mask's size, and the image is drawn at 0,0, so any part of the image
        // outside the mask's bounds is dropped.
        Bitmap result = Bitmap.createBitmap(maskBitmap.getWidth(),
                maskBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the pixels already on the canvas (the image) only where the mask is opaque,
        // so transparent mask areas become transparent in the result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(originalBitmap, 0, 0, null);
        mCanvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);

        if (hasOverlay)
            mCanvas.drawBitmap(overlayBitmap, 0, 0, null);
        this.setImageBitmap(result);
        // CENTER shows the composite at its own pixel size, centred in the view and not scaled.
        this.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Average of the two pointers; for example (100,200) and (300,400) give (200,300).
     */
    private void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Direction in degrees, from -180 to 180, of the line from pointer 1 to pointer 0.
     */
    private float angle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private void applyTransformation() {
        // The new bitmap keeps the size of the previous originalBitmap, so its size is fixed by
        // the first image. Whatever the matrix moves outside it is clipped.
        originalBitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
                originalBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas originalCanvas = new Canvas(originalBitmap);
        if (transformationEnabled)
            originalCanvas.drawBitmap(imageBitmap, imageMatrix, null);
        else
            originalCanvas.drawBitmap(imageBitmap, new Matrix(), null);
    }

    /**
     * Both originalBitmap and imageBitmap start as the given image. hasOverlay is not reset, so an
     * overlay loaded from XML is still drawn.
     */
    public void setBitmaps(Bitmap imageBitmap, Bitmap maskBitmap) {
        this.originalBitmap = imageBitmap;
        this.imageBitmap = imageBitmap;
        this.maskBitmap = maskBitmap;
        applyMask();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer index bits, so a second finger's down or up matches
        // POINTER_DOWN or POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshots the current matrix so that each following move is applied to it,
                // rather than piling up across events.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger returns to mode 0. A finger that stays down then drags
                // relative to the original ACTION_DOWN point and savedMatrix.
                touchMode = 0;
                touchPoints = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event);
                // Fingers closer than 10 px do not start a pinch, and no midpoint or baseline is
                // taken for them.
                if (startDistance > 10.0f) {
                    savedMatrix.set(imageMatrix);
                    computeMidPoint(midPoint, event);
                    touchMode = 2;
                }
                // Later code only checks this array for null; the stored coordinates are not read
                // again.
                touchPoints = new float[4];
                touchPoints[0] = event.getX(0);
                touchPoints[1] = event.getX(1);
                touchPoints[2] = event.getY(0);
                touchPoints[3] = event.getY(1);
                startAngle = angle(event);

                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a finger down at (100,100) and moved to (150,120) shifts the saved
                // matrix by (50,20).
                if (touchMode != 2) {
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate((event.getX() - startPoint.x),
                            (event.getY() - startPoint.y));
                }
                else {
                    float currentDistance = spacing(event);
                    if (currentDistance > 10.0f) {

                        imageMatrix.set(savedMatrix);
                        // Example: fingers that start 200 px apart and move to 100 px apart give a
                        // scale of 0.5 around the pinch midpoint.
                        float scale = currentDistance / startDistance;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    // Rotation is applied after the scale. Example: a startAngle of 10 and a
                    // current angle of 40 rotate the image by a further 30 degrees.
                    if (touchPoints != null && event.getPointerCount() == 2) {
                        rotation = angle(event);
                        float deltaAngle = rotation - startAngle;
                        float[] values = new float[9];
                        imageMatrix.getValues(values);

                        // The pivot is in the bitmap's own pixel coordinates, not at the fingers'
                        // midpoint.
                        int centreX = originalBitmap.getWidth() / 2;
                        int centreY = originalBitmap.getHeight() / 2;
                        imageMatrix.postRotate(deltaAngle, centreX, centreY); //rotate on its center

                    } else {
                        // fast move - without any scaling and rotation
                        imageMatrix.set(savedMatrix);
                        imageMatrix.postTranslate((event.getX() - startPoint.x),
                                (event.getY() - startPoint.y));
                    }
                }
                break;
        }

        // Runs for every event, including down and up, and allocates a new transformed bitmap and
        // a new composite each time.
        applyTransformation();
        applyMask();
        System.gc();
        // Returning true consumes the gesture, so later MOVE and UP events keep arriving.
        return true;
    }

    /**
     * Switches matrix use on or off and, with it, whether the view listens for touches at all.
     */
    public void setTransformation(boolean flag) {
        this.transformationEnabled = flag;
        if (transformationEnabled) {
            this.setOnTouchListener(this);
        } else {
            this.setOnTouchListener(null);
        }
    }

}
