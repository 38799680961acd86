/*
 * Checks MaskImageView as its assertions see it: the shown bitmap keeps image pixels only where
 * the mask is opaque. With transformation on, a one-finger drag moves the image under a fixed mask
 * and a two-finger spread scales it. The helpers make plain bitmaps, read one pixel of the
 * drawable the view shows, and feed the view synthetic touch sequences. A last test builds a row
 * from each of three app-list adapters and reads back the name label.
 */
package brarazo.myphotodialer;

import static brarazo.myphotodialer.TestHost.open;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import brarazo.myphotodialer.Splashexit3.Adapter.AppList_Adapter;
import brarazo.myphotodialer.Splashexit3.Adapter.AppList_Adapter_splash;
import brarazo.myphotodialer.Splashexit3.Adapter.AppList_start_Adapter;
import brarazo.myphotodialer.Splashexit3.Model.SplashModel;
import brarazo.myphotodialer.Splashexit3.activity.Splash2Activity;

/**
 * Native graphics mode makes Robolectric draw for real, so getPixel returns composited colours
 * rather than blank pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static int shown(MaskImageView view, int x, int y) {
        // Reads the drawable the view currently shows, so each assertion sees the result of the
        // latest setBitmaps or touch, not the input bitmaps.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    private static void drag(MaskImageView view) {
        // One finger goes down at (0, 0), moves to (2, 0) and lifts, a shift of 2 pixels to the
        // right with no vertical part.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 2, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 2, 0, 0));
    }

    @Test
    public void imageIsCutToTheMaskAlpha() {
        Bitmap mask = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.TRANSPARENT);
        // Only pixel (1, 1) of the mask is opaque, so the assertions expect red there and full
        // transparency at its neighbour (2, 1).
        mask.setPixel(1, 1, Color.BLACK);
        MaskImageView view = new MaskImageView(RuntimeEnvironment.getApplication(), null);
        view.setBitmaps(solid(Color.RED), mask);
        assertEquals(Color.RED, shown(view, 1, 1));
        assertEquals(0, Color.alpha(shown(view, 2, 1)));
    }

    @Test
    public void layoutAttributesGiveTheImageAndMask() {
        MaskImageView view = new MaskImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.image, "@drawable/bg_1").addAttribute(R.attr.mask, "@drawable/key_1").build());
        // These checks rely on what the bg_1 and key_1 drawables hold at (20, 20) and (1, 1);
        // changing either resource changes the expected values.
        assertEquals(Color.parseColor("#90A4AE"), shown(view, 20, 20));
        assertEquals(0, Color.alpha(shown(view, 1, 1)));
    }

    @Test
    public void dragMovesTheImageOnlyWithTransformationOn() {
        MaskImageView view = new MaskImageView(RuntimeEnvironment.getApplication(), null);
        view.setBitmaps(solid(Color.RED), solid(Color.BLACK));
        // With transformation off the drag is ignored and red stays at (0, 0); once it is on, the
        // same 2-pixel drag leaves column 0 uncovered (alpha 0) and puts red at (2, 0), while the
        // all-black mask keeps every point visible.
        view.setTransformation(false);
        drag(view);
        assertEquals(Color.RED, shown(view, 0, 0));
        view.setTransformation(true);
        drag(view);
        assertEquals(0, Color.alpha(shown(view, 0, 0)));
        assertEquals(Color.RED, shown(view, 2, 0));
    }

    /** An event with one pointer at each x, all on the line y = 0. */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
        }
        // Pointer ids run 0, 1 and so on, every pointer lies on y = 0, and precision 1 with zero
        // meta, button, device, edge, source and flag values keeps the event plain.
        return MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchScalesTheImage() {
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 10; x++)
            for (int y = 0; y < 10; y++)
                image.setPixel(x, y, Color.RED);
        Bitmap mask = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        MaskImageView view = new MaskImageView(RuntimeEnvironment.getApplication(), null);
        view.setBitmaps(image, mask);
        view.setTransformation(true);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, -10));
        // Pointer index 1 is packed above ACTION_POINTER_INDEX_SHIFT, so the event reads as the
        // second finger going down.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -10, 10));
        // Finger spread grows from 20 (−10 to 10) to 40 (−20 to 20), a factor of 2; the assertions
        // expect the red 10 by 10 corner to cover 0 to 20, so (15, 15) is red and (25, 25) is
        // outside it.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -20, 20));
        assertEquals(Color.RED, shown(view, 15, 15));
        assertEquals(0, Color.alpha(shown(view, 25, 25)));
    }

    @Test
    public void appListsShowEachAppName() {
        Splash2Activity host = open(Splash2Activity.class);
        ArrayList<SplashModel> apps = new ArrayList<>(Arrays.asList(new SplashModel("Alpha", null), new SplashModel("Beta", null)));
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Alpha", "Beta"));
        // The third adapter takes separate lists of two tags, two null images and the names, so
        // all three adapters get two rows whose labels should read Alpha and Beta.
        BaseAdapter[] adapters = {new AppList_Adapter(host, apps), new AppList_start_Adapter(host, apps),
                new AppList_Adapter_splash(host, new ArrayList<>(Arrays.asList("a", "b")), new ArrayList<>(Arrays.asList(null, null)), names)};
        for (BaseAdapter adapter : adapters) {
            ListView list = new ListView(host);
            list.setAdapter(adapter);
            // A null convertView makes each adapter build a fresh row, and the ListView serves as
            // its parent.
            for (int i = 0; i < 2; i++)
                assertEquals(names.get(i), ((TextView) adapter.getView(i, null, list).findViewById(R.id.txtname)).getText().toString());
        }
    }
}
