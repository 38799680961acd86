/*
 * Crop screen for the photo picked on HomeActivity. It opens only when ImageSource.data is set,
 * and shows PhotoApplication.photo, scaled to fit the screen, in a free-mode CropImageView with
 * left and right rotate buttons. Done takes the crop, scales it down to fit the display, converts
 * it to bytes with PermissionHelper.toBytes, stores it through SettingsPrefs as the dial pad
 * background, and sets "isdef" to false in the "key" preferences before finishing. onTouch
 * implements drag, pinch-scale and rotate on an ImageView's matrix, using the same gesture fields
 * and scheme as MaskImageView.
 */
package brarazo.myphotodialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.isseiaoki.simplecropview.CropImageView;

import brarazo.myphotodialer.b_fol.ImageSource;
import brarazo.myphotodialer.b_fol.PermissionHelper;
import brarazo.myphotodialer.b_fol.SettingsPrefs;

public class SetPhotoActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Set to true each time a background is saved.
     */
    public static boolean fbAdShown;
    ImageView previewView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SettingsPrefs imageSaver;
    private CropImageView mCropView;
    private int[] sourceData;
    /**
     * saveAndFinish saves only while this is 0.
     */
    int pendingCount = 0;
    /**
     * Starts as the uncropped source picture; saveImage replaces it with the crop result before it
     * is saved.
     */
    Bitmap croppedBitmap;
    private InterstitialAd interstitialAdFB;
    // These matrices will be used to move and zoom image
    private float startAngle = 0.0f;
    private float[] touchPoints = null;
    private Matrix imageMatrix = new Matrix();
    private PointF midPoint = new PointF();
    private int touchMode = 0;
    private float rotation = 0.0f;
    private float startDistance = 1.0f;
    private Matrix savedMatrix = new Matrix();
    private PointF startPoint = new PointF();

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Order matters: the bytes are stored, the flag is queued with apply(), and only then does the
     * activity finish.
     */
    private void saveAndFinish() {
        if (pendingCount == 0) {
            byte out[] = PermissionHelper.toBytes(scaleToScreen(croppedBitmap));
            imageSaver.setBackground(out);
            prefsEditor.putBoolean("isdef", false);
            prefsEditor.apply();
            Toast.makeText(SetPhotoActivity.this, "Dailpad Background saved.", Toast.LENGTH_LONG).show();
            fbAdShown = true;
            finish();
        }
    }

    private void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private float angle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Downscales only when the image is both taller and wider than the display, and uses the width
     * ratio. Example: on a 1080x1920 display a 2160x3840 image gets a ratio of 0.5 and becomes
     * 1080x1920, while a 1000x4000 image is returned unchanged.
     */
    public Bitmap scaleToScreen(Bitmap img) {
        Display display =
                getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        if (img.getHeight() > height) {
            if (img.getWidth() > width) {
                float ratio = (float) width / img.getWidth();
                img = Bitmap.createScaledBitmap(img,
                        (int) (img.getWidth() * ratio),
                        (int) (img.getHeight() * ratio), true);
            }
        }

        return img;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These are separate ifs, not else-ifs, but each button id matches at most one of them.
        if (id == R.id.buttonDone)
            saveImage();

        if (id == R.id.buttonRotateLeft)
            mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);

        if (id == R.id.buttonRotateRight)
            mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        imageSaver = SettingsPrefs.getInstance(this);
        prefs = getApplicationContext().getSharedPreferences("key", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


        this.mCropView = findViewById(R.id.cropImageView);
        this.findViewById(R.id.buttonDone).setOnClickListener(this);
        this.findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        this.findViewById(R.id.buttonRotateRight).setOnClickListener(this);

        // Only null is checked here; the width and height values are not read in this class.
        this.sourceData = ImageSource.data;

        if (this.sourceData != null) {
            mCropView.setCropMode(CropImageView.CropMode.FREE);
            // croppedBitmap keeps the full-size source, but the crop view gets the scaled copy, so
            // getCroppedBitmap works in scaled pixels.
            final Bitmap source = PhotoApplication.photo;
            croppedBitmap = source;
            mCropView.setImageBitmap(scaleToScreen(source));
        }
        else
            finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));

    }

    public void saveImage() {
        // The crop is taken from the screen-scaled bitmap, in the rotation the user set.
        croppedBitmap = mCropView.getCroppedBitmap();

        Display display = SetPhotoActivity.this.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // For a portrait crop the height is fitted first, then the width. Example: on a 1080x1920
        // display a 1500x3000 crop becomes 960x1920. A landscape or square crop goes to the else
        // branch, so a 3000x1500 crop becomes 1080x540.
        if (croppedBitmap.getHeight() > croppedBitmap.getWidth()) {
            if (croppedBitmap.getHeight() > height) {
                // Multiplying before dividing keeps integer precision, and the result is
                // truncated: 1500*1920/3000 gives 960.
                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, croppedBitmap.getWidth() * height / croppedBitmap.getHeight(), height, false);
            }
            if (croppedBitmap.getWidth() > width) {
                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, width, croppedBitmap.getHeight() * width / croppedBitmap.getWidth(), false);
            }
        }
        else {
            if (croppedBitmap.getWidth() > width) {
                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, width, croppedBitmap.getHeight() * width / croppedBitmap.getWidth(), false);
            }
            if (croppedBitmap.getHeight() > height) {
                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, croppedBitmap.getWidth() * height / croppedBitmap.getHeight(), height, false);
            }
        }

        // After this fitting neither side exceeds the display, so the scaleToScreen call inside
        // saveAndFinish leaves the bitmap as it is.
        saveAndFinish();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast requires the touched view to be an ImageView.
        ImageView view = (ImageView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                // touchPoints is not cleared here; it is reset at the end of every event instead.
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event);
                if (startDistance > 10.0f) {
                    savedMatrix.set(imageMatrix);
                    computeMidPoint(midPoint, event);
                    touchMode = 2;
                }
                touchPoints = new float[4];
                touchPoints[0] = event.getX(0);
                touchPoints[1] = event.getX(1);
                touchPoints[2] = event.getY(0);
                touchPoints[3] = event.getY(1);
                startAngle = angle(event);

                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode != 2) {
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate((event.getX() - startPoint.x),
                            (event.getY() - startPoint.y));
                }
                else {
                    // Pinch distance below 10 px skips the scale step and keeps the matrix as it
                    // was.
                    float currentDistance = spacing(event);
                    if (currentDistance > 10.0f) {

                        imageMatrix.set(savedMatrix);
                        // Going from 200 px to 300 px apart gives 1.5.
                        float scale = currentDistance / startDistance;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    if (touchPoints != null && event.getPointerCount() == 2) {
                        rotation = angle(event);
                        float deltaAngle = rotation - startAngle;
                        float[] values = new float[9];
                        imageMatrix.getValues(values);
                        // Rotation pivots on the view's centre, not on the image or the fingers.
                        int centreX = view.getWidth() / 2;
                        int centreY = view.getHeight() / 2;
                        imageMatrix.postRotate(deltaAngle, centreX, centreY); //rotate on its center

                    }
                    else {
                        // fast move - without any scaling and rotation
                        imageMatrix.set(savedMatrix);
                        imageMatrix.postTranslate((event.getX() - startPoint.x),
                                (event.getY() - startPoint.y));
                    }
                }
                break;
        }

        touchPoints = null;
        // The updated matrix is pushed to the touched view after every event, including down and
        // up.
        view.setImageMatrix(imageMatrix);
        // Returning true consumes the event, so the rest of the gesture is delivered here.
        return true;
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the superclass behaviour.
        super.onResume();

    }
}
