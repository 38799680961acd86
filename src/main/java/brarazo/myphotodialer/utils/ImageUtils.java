package brarazo.myphotodialer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /** Decodes a background stored by SettingsPrefs.setBackground. */
    public static Bitmap toBitmap(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Decodes a picked image through the content resolver, which needs no storage permission.
     * Null when it cannot be read or decoded.
     */
    public static Bitmap toBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
