/*
 * Robolectric tests of choosing a keypad background. A photo picked from home or from settings is
 * decoded into PhotoApplication.photo and handed to SetPhotoActivity. A crop is saved and then
 * drawn behind the keypad. A default background tile, or the fallback colour, shows when no photo
 * is set. Native graphics mode makes bitmaps hold real pixels, so sizes and colours can be checked
 * after PNG encoding and decoding.
 */
package brarazo.myphotodialer;

import static brarazo.myphotodialer.TestHost.content;
import static brarazo.myphotodialer.TestHost.open;
import static brarazo.myphotodialer.TestHost.serve;
import static brarazo.myphotodialer.TestHost.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import brarazo.myphotodialer.b_fol.ImageSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    @Before
    public void forgetEarlierPicks() {
        // Both fields are static and can outlive a test; clearing them keeps one test's pick from
        // leaking into the next.
        PhotoApplication.photo = null;
        ImageSource.data = null;
    }

    /**
     * Writes a solid PNG of the given width and height to a temp file, giving each test a known
     * size and pixel colour.
     */
    private static File photoFile(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the file from Home's gallery tap, and returns the intent that Home starts next. */
    private static Intent pickFromHome(File file) {
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.ch_background).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // RESULT_OK with the file's Uri stands in as the gallery's answer to the pick request.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(home).getNextStartedActivity();
    }

    private static Bitmap keypadBackground() {
        DialMainActivity dial = open(DialMainActivity.class);
        // Reads the bitmap behind ll_keypad_bg; the cast expects a BitmapDrawable there in each
        // case these tests reach.
        return ((BitmapDrawable) dial.findViewById(R.id.ll_keypad_bg).getBackground()).getBitmap();
    }

    @Test
    public void photoPickedFromHomeIsDecodedForTheCropScreen() throws IOException {
        Intent next = pickFromHome(photoFile(40, 30, Color.RED));
        assertEquals(SetPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(40, PhotoApplication.photo.getWidth());
        assertEquals(30, PhotoApplication.photo.getHeight());
    }

    @Test
    public void photoPickedFromSettingsIsReadThroughTheContentResolver() throws IOException {
        // The media store gives no row, and so no file path, for the picked photo.
        serve("media");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        SettingsActivity settings = open(SettingsActivity.class);
        // The photo can be reached only as a content stream, so the screen has to read it through
        // the content resolver.
        shadowOf(settings.getContentResolver()).registerInputStream(picked, new FileInputStream(photoFile(20, 10, Color.BLUE)));
        settings.findViewById(R.id.rl_select_photo).performClick();
        // This tap is expected to ask for both storage permissions.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(settings).getLastRequestedPermission().requestedPermissions);
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(picked));
        assertEquals(SetPhotoActivity.class.getName(), started(settings));
        assertEquals(20, PhotoApplication.photo.getWidth());
        assertEquals(Color.BLUE, PhotoApplication.photo.getPixel(0, 0));
    }

    @Test
    public void croppedRotatedPhotoIsSavedAndShownBehindTheKeypad() throws IOException {
        Intent crop = pickFromHome(photoFile(40, 30, Color.RED));
        SetPhotoActivity setPhoto = Robolectric.buildActivity(SetPhotoActivity.class, crop).setup().get();
        // Rotating right turns the 40 by 30 photo into 30 by 40, which the size checks below
        // confirm.
        setPhoto.findViewById(R.id.buttonRotateRight).performClick();
        setPhoto.findViewById(R.id.buttonDone).performClick();
        // The toast text is matched exactly, spelling included.
        assertEquals("Dailpad Background saved.", ShadowToast.getTextOfLatestToast());
        assertTrue(setPhoto.isFinishing());

        Bitmap shown = keypadBackground();
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // (15, 20) is the centre of the 30 by 40 result, so that pixel must still be red.
        assertEquals(Color.RED, shown.getPixel(15, 20));
    }

    @Test
    public void fileThatDoesNotDecodeClosesTheCropScreen() throws IOException {
        // An empty file does not decode, so photo stays null.
        File notAnImage = File.createTempFile("photo", ".png");
        Intent crop = pickFromHome(notAnImage);
        assertNull(PhotoApplication.photo);
        // Only create runs here, so the screen must finish during creation.
        assertTrue(Robolectric.buildActivity(SetPhotoActivity.class, crop).create().get().isFinishing());
    }

    @Test
    public void tappedDefaultBackgroundShowsBehindTheKeypad() {
        DefBackground backgrounds = open(DefBackground.class);
        GridView grid = content(backgrounds);
        // Tile 1 stores defno 1, after which the keypad is expected to show that background's
        // colour at its corner.
        grid.performItemClick(null, 1, 1);
        assertTrue(backgrounds.isFinishing());
        assertEquals(Color.parseColor("#FFCCBC"), keypadBackground().getPixel(0, 0));
    }

    @Test
    public void withoutDefaultOrSavedPhotoTheKeypadShowsDefaultBg() {
        // With isdef false and fresh test preferences holding no saved photo, the keypad falls
        // back to its plain default colour.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("key", 0).edit().putBoolean("isdef", false).apply();
        assertEquals(Color.parseColor("#37474F"), keypadBackground().getPixel(0, 0));
    }
}
